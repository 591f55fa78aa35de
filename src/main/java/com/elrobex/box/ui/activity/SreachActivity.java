/*
 * Runs a game search screen with three parts: a text box that queries the server as the user
 * types, a horizontal row of hot searches fetched once, and a tag cloud of up to eight past
 * searches kept in shared preferences. Typing sends a request for each change without saving it,
 * while the keyboard search action sends one request and records the text in history. A response
 * is dropped unless it matches the current trimmed text. A non-empty result swaps the history
 * panel for the result list, and back or the back icon swaps it back before leaving the screen.
 * History is one comma-joined string that the static methods read and rewrite through a
 * preferences handle set in initView.
 */
package com.elrobex.box.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrobex.box.BoxApplication;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.GameBean;
import com.elrobex.box.bean.HostSreach;
import com.elrobex.box.ui.adapter.GameListAdapter;
import com.elrobex.box.ui.adapter.SeachHostAdapter;
import com.elrobex.box.ui.utils.EditextUtils;
import com.elrobex.box.ui.utils.KeyboardUtils;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SreachActivity extends BaseActivity {
    @BindView(R.id.backimage)
    ImageView back;
    @BindView(R.id.seachedi)
    EditText seachedi;
    @BindView(R.id.renmengame)
    RecyclerView renmengame;
    @BindView(R.id.cleareditext)
    ImageView cleareditext;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.clearHistory)
    ImageView clearHistory;
    @BindView(R.id.sreachview)
    ConstraintLayout sreachview;
    @BindView(R.id.sreachlist)
    RecyclerView sreachlist;
    /**
     * Preference file and key that hold the history; the value is a comma-joined list with a
     * trailing comma, such as "b,a,".
     */
    private static final String PREFERENCE_NAME = "superservice_ly";
    private static final String SEARCH_HISTORY = "linya_history";
    /**
     * Static so the static history methods can reach it; it is assigned in initView, and those
     * methods depend on that call having run first.
     */
    private static SharedPreferences sp;
    private LayoutInflater mInflater;
    /**
     * Holds the last tag view inflated by changeAdapter; each tag gets its own newly inflated
     * view.
     */
    private TextView tv;
    private SeachHostAdapter hotAdapter;
    GameListAdapter listAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sreach);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
    }

    @Override
    public void initView() {
        // Brings up the keyboard on the search box as soon as the screen is built.
        KeyboardUtils.showSoftInputFromWindow(this,seachedi);
        listAdapter = new GameListAdapter(this);
        sreachlist.setLayoutManager(new LinearLayoutManager(this));
        sreachlist.setAdapter(listAdapter);
        sp = BoxApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
        mInflater = LayoutInflater.from(this);
        // The keyboard search action, or IME_NULL as sent for a hardware Enter key, runs a saved
        // search; returning true consumes the action. Blank or spaces-only text gets a toast
        // instead of a request.
        seachedi.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                String content = seachedi.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    requestData(true);
                } else {
                    Toast.makeText(SreachActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;
        });
        // Every text change starts a new request, so the results follow the typing; these
        // searches are not saved to history, and only the answer for the current text is shown.
        EditextUtils.onEditable(seachedi, length -> {
            // The clear icon follows the raw length, so text of only spaces shows it, while the
            // trimmed check below still treats the box as empty and shows the history panel.
            if (length > 0) {
                cleareditext.setVisibility(View.VISIBLE);
            } else {
                cleareditext.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(seachedi.getText().toString().trim())) {
                requestData(false);
            } else {
                sreachview.setVisibility(View.VISIBLE);
                sreachlist.setVisibility(View.GONE);
            }
        });
        // Hot searches scroll horizontally; initData fills this adapter.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        hotAdapter = new SeachHostAdapter(this);
        renmengame.setLayoutManager(manager);
        renmengame.setAdapter(hotAdapter);

    }

    /**
     * Sends the trimmed text but, when save is set, stores the untrimmed text in history, so " abc"
     * and "abc" are saved as two separate entries.
     */
    private void requestData(boolean save) {
        // Captured once so the callbacks below can compare it with whatever the box holds when the
        // response arrives.
        String content = seachedi.getText().toString().trim();
        userService.gameSearchList(content, AppConfigModle.getInstance()
                .getChannelID(), "1")
                .subscribe(new BlockingBaseObserver<ArrayList<GameBean>>() {
                    @Override
                    public void onNext(ArrayList<GameBean> games) {
                        // An answer for text since changed is stale.
                        if (!content.equals(seachedi.getText().toString().trim())) return;
                        // A non-empty result hides the keyboard and shows the list; an empty one
                        // keeps the history panel in front, and in both cases the list is still
                        // handed to the adapter below.
                        if(games.size()>0){
                            KeyboardUtils.hideShowKeyboard(SreachActivity.this);
                            sreachview.setVisibility(View.GONE);
                            sreachlist.setVisibility(View.VISIBLE);
                        }else{
                            sreachview.setVisibility(View.VISIBLE);
                            sreachlist.setVisibility(View.GONE);
                        }
                        if (listAdapter == null) {
                            listAdapter = new GameListAdapter(SreachActivity.this);
                        }
                        // listAdapter is nulled in onDestroy, so a response arriving after the
                        // screen closes fills a fresh adapter that no list shows.
                        try {
                            listAdapter.setData(games);
                        } catch (NullPointerException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same staleness check as onNext; a failed request for the current text
                        // falls back to the history panel.
                        if (!content.equals(seachedi.getText().toString().trim())) return;
                        sreachview.setVisibility(View.VISIBLE);
                        sreachlist.setVisibility(View.GONE);
                    }
                });
        // History is written and the tag cloud rebuilt whether or not the search itself succeeds.
        if (save) {
            saveSearchHistory(seachedi.getText().toString());
            changeAdapter();
        }
    }

    @Override
    public void initData() {
        // Hot searches are requested once; the null check skips a response that lands after
        // onDestroy cleared the adapter, and errors are ignored.
        userService.hostReach(AppConfigModle.getInstance()
                .getChannelID(), "1")
                .subscribe(new BlockingBaseObserver<ArrayList<HostSreach.DataBean>>() {
                    @Override
                    public void onNext(ArrayList<HostSreach.DataBean> games) {
                        if (hotAdapter != null) {
                            hotAdapter.loadData(games);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Builds the history tags from preferences before any search on this screen is saved.
        changeAdapter();
        // Tapping a tag copies its text into the box with the cursor at the end; that text change
        // then runs the typing search, which does not save, so a tag tap does not move the entry
        // to the front of history.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            TextView gamename = view.findViewById(R.id.gamename);
            seachedi.setText(gamename.getText().toString());
            seachedi.setSelection(gamename.getText().toString().length());
            return false;
        });
    }

    @Override
    public void updateView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that late responses skip or rebuild these adapters, as the callbacks above
        // check.
        hotAdapter = null;
        listAdapter = null;
    }

    @OnClick({R.id.backimage, R.id.cleareditext,R.id.clearHistory})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backimage:
                // With results showing, back returns to the history panel instead of leaving, and
                // a second press calls backPage; onKeyDown does the same for the system back key.
                if (sreachlist.getVisibility() == View.VISIBLE) {
                    sreachview.setVisibility(View.VISIBLE);
                    sreachlist.setVisibility(View.GONE);
                } else {
                    backPage();
                }
                break;
            case R.id.cleareditext:
                // Emptying the box fires the text listener, which hides the clear icon and shows
                // the history panel.
                seachedi.setText("");
                break;
            case R.id.clearHistory:
                clearlist();
                break;

        }
    }

    /**
     * Moves search to the front of the stored list, removing its first earlier copy, and keeps at
     * most eight entries. Example: stored "a,b," with search "b" splits to [a, b], drops b,
     * inserts it first and writes "b,a,". An empty store splits into one empty string that ends up
     * after the new entry, writing "abc,,", which split reads back as just "abc" because trailing
     * empty strings are dropped.
     */
    public static void saveSearchHistory(String search) {
        if (TextUtils.isEmpty(search)){
            return;
        }
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longhistory.split(",");
        List<String> history = new ArrayList<>(Arrays.asList(tmpHistory));
        SharedPreferences.Editor editor = sp.edit();
        if (history.size() > 0) {
            int i = 0;
            for (i = 0; i < history.size(); i++) {
                if (search.equals(history.get(i))) {
                    history.remove(i);
                    break;
                }
            }
            history.add(0, search);
            // The insert comes before the cap, so a new ninth entry pushes out the oldest, while a
            // repeated search keeps the size unchanged.
            if (history.size() > 8) {
                history.remove(history.size() - 1);
            }
            StringBuilder sb = new StringBuilder();
            for (i = 0; i < history.size(); i++) {
                sb.append(history.get(i) + ",");
            }
            editor.putString(SEARCH_HISTORY, sb.toString());
            // commit writes synchronously before returning.
            editor.commit();
        } else {
            editor.putString(SEARCH_HISTORY, search + ",");
            editor.commit();
        }
    }

    /**
     * editor.clear() removes every key in this preference file, not only the history key; the tag
     * cloud is then rebuilt empty.
     */
    public  void clearlist() {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        changeAdapter();
    }

    private void changeAdapter() {
        // Each call builds a new adapter over a freshly read list, so the tags match what is
        // stored at that moment.
        flowLayout.setAdapter(new TagAdapter<String>(getSearchHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                tv = (TextView) mInflater.inflate(R.layout.item_history,
                        flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }

    /**
     * An empty store splits into a single empty string, which is cleared so that no blank tag
     * appears.
     */
    public static List<String> getSearchHistory() {
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longhistory.split(",");
        List<String> strSearchList = new ArrayList<>(Arrays.asList(tmpHistory));
        if (strSearchList.size() == 1 && strSearchList.get(0).equals("")) {
            strSearchList.clear();
        }
        return strSearchList;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled the same way as the back icon; returning true stops the default back handling,
        // and other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (sreachlist.getVisibility() == View.VISIBLE) {
                    sreachview.setVisibility(View.VISIBLE);
                    sreachlist.setVisibility(View.GONE);
                } else {
                    backPage();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Neither message hook is used by this screen; both report the message as unhandled.
     */
    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
