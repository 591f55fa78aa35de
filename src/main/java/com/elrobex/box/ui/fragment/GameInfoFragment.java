/*
 * Shows a game's description, a screenshot strip, a four-column grid filled from the game's like
 * list, and its gift packs. The host pushes the game through SendMessageValue(), which stores it,
 * fills the description and adapters, and calls giftList() to load the packs for the game's id.
 * Claiming a pack through the adapter's listener reloads that list and toasts the server's
 * message. updateView() reloads gifts only once a game has been delivered. The adapters are
 * created in initView(), so SendMessageValue() and the claim listener rely on it having run first.
 */
package com.elrobex.box.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elrobex.box.R;
import com.elrobex.box.base.BaseFragment;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.GameInfo;
import com.elrobex.box.bean.GiftBean;
import com.elrobex.box.customer.FoldTextView;
import com.elrobex.box.http.TelephoneUtils;
import com.elrobex.box.http.api.UserService;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.adapter.GameInfoGiftAdapter;
import com.elrobex.box.ui.adapter.GameInfoLiveAdapter;
import com.elrobex.box.ui.adapter.GameInfoScreenshotAdapter;
import com.elrobex.box.ui.utils.SpUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

/**
 * 简介页面
 */
public class GameInfoFragment extends BaseFragment implements GameInfoActivity.CallBackGameInfo {

    @BindView(R.id.gamescreenshot)
    RecyclerView gamescreenshot;
    @BindView(R.id.live)
    RecyclerView live;
    @BindView(R.id.foldtext)
    FoldTextView foldtext;
    @BindView(R.id.giftbag)
    RecyclerView giftbag;
    @BindView(R.id.textview)
    TextView textview;


    /**
     * Set by SendMessageValue(); giftList() reads its gameinfo id, so the game must be delivered
     * before gifts are fetched.
     */
    GameInfo gameInfo;

    private GameInfoScreenshotAdapter infoScreenshotAdapter;
    private GameInfoLiveAdapter liveAdapter;
    private GameInfoGiftAdapter giftAdapter;




    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_gameinfo_layout,null,false);
    }


    @Override
    protected void initView() {
        infoScreenshotAdapter = new GameInfoScreenshotAdapter(mContext);
        gamescreenshot.setNestedScrollingEnabled(false);
        gamescreenshot.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        gamescreenshot.setAdapter(infoScreenshotAdapter);

        liveAdapter = new GameInfoLiveAdapter(mContext);
        // Four items per row.
        live.setLayoutManager(new GridLayoutManager(mContext,4));
        live.setAdapter(liveAdapter);


        giftAdapter = new GameInfoGiftAdapter(mContext);
        giftbag.setLayoutManager(new LinearLayoutManager(mContext));
        giftbag.setAdapter(giftAdapter);
    }

    @Override
    public void initData() {
        giftAdapter.setOnGetGiftBagListener(new GameInfoGiftAdapter.OnGetGiftBagListener() {
            @Override
            public void onSelect(String id) {
                // The claim sends channel, user name, device IMEI, pack id and user id; on success
                // the pack list is fetched again and the server's message is toasted, and errors
                // are ignored.
                userService.get_pack(AppConfigModle.getInstance().getChannelID(), SpUtil.getUserName(), TelephoneUtils.getImei(mContext),
                        id, SpUtil.getUserId())
                        .subscribe(new BlockingBaseObserver<BaseResponse>() {
                            @Override
                            public void onNext(BaseResponse response) {
                                giftList();
                                Toast.makeText(mContext, response.msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void updateView() {
        if (gameInfo != null) {
            giftList();
        }
    }

    @Override
    public void onDestroy() {
        // After this, callbacks that touch these adapters raise NullPointerException, which the
        // try blocks in giftList() and SendMessageValue() catch.
        giftAdapter = null;
        liveAdapter = null;
        infoScreenshotAdapter = null;
        super.onDestroy();
    }


    @Override
    public void SendMessageValue(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        giftList();
        if (gameInfo != null) {
            // A game without its gameinfo part, or views already unbound, raises
            // NullPointerException here; it is swallowed and the steps before it stay applied.
            try {
                foldtext.setText(gameInfo.gameinfo.content);
                infoScreenshotAdapter.adapterloadData(gameInfo.gameinfo.imgs);
                liveAdapter.adapterloadData(gameInfo.like);
            } catch (NullPointerException e) {

            }
        }
    }

    @Override
    public void onLazyLoad() {

    }


    final void giftList() {
        String imei = TelephoneUtils.getImei(mContext);
        // Creates a UserService when the field is still null, so this method can run before one
        // was assigned elsewhere.
        if (userService == null) userService = new UserService();
        userService.get_list_by_game(SpUtil.getUserId(), AppConfigModle.getInstance().getChannelID(), SpUtil.getUserName(), imei,
                gameInfo.gameinfo.id).subscribe(new BlockingBaseObserver<GiftBean>() {
            @Override
            public void onNext(GiftBean gB) {

                try {
                    // With at least one pack the list is shown and the placeholder text hidden; a
                    // null response or an empty list shows the text instead.
                    if (gB != null && gB.list.size() > 0){
                        giftbag.setVisibility(View.VISIBLE);
                        textview.setVisibility(View.GONE);
                    }else {
                        if (giftbag != null){
                            giftbag.setVisibility(View.GONE);
                        }
                        if (textview != null) {
                            textview.setVisibility(View.VISIBLE);
                        }
                    }

                    // When gB is null this line throws, and the catch below ends the callback, so
                    // only the visibility change above takes effect.
                    giftAdapter.adapterloadData(gB.list);
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // A failure shows the placeholder text as if there were no packs; the catch
                    // covers views that are already unbound.
                    giftbag.setVisibility(View.GONE);
                    textview.setVisibility(View.VISIBLE);
                } catch (NullPointerException ex){

                }

            }
        });
    }


}
