/*
 * Shows one game's detail page. It loads the game by the "gameid" intent extra, then fills the
 * header, video, labels, collect box and three tabs (details, comments, server openings). One
 * status button either launches the installed game, opens its H5 page, or drives an Aria download
 * of the APK. A click goes through downloadWithStoragePermission to download, which stores mTaskId
 * and mUrl. Aria callbacks arrive through the generated proxy and update the button only for the
 * task whose key equals mUrl. Message 1 on the handler rebuilds the button from any existing Aria
 * entity. A package broadcast receiver cancels the task once this game's package is installed.
 * setContentView and initView register with Aria and the receiver, and onDestroy undoes both.
 */
package com.elrobex.box.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.GameInfo;
import com.elrobex.box.dialog.FenBaoDialog;
import com.elrobex.box.dialog.LoadIngDialog;
import com.elrobex.box.http.HttpApi;
import com.elrobex.box.ui.adapter.TablayAdapter;
import com.elrobex.box.ui.fragment.GameInfoCommentFragment;
import com.elrobex.box.ui.fragment.GameInfoFragment;
import com.elrobex.box.ui.fragment.GameInfoOpenServiceFragment;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.DisplayUtil;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;
import com.elrobex.box.ui.view.ShareVideoPopup;
import com.elrobex.box.ui.view.player.ShortVideoPalyer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.liaoinstan.springview.listener.AppBarStateChangeListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;

/**
 * loadIngDialog, userService and mContext are not declared here, so they are inherited from
 * BaseActivity.
 */
public class GameInfoActivity extends BaseActivity {
    @BindView(R.id.gamehand)
    ImageView gamehand;
    private FenBaoDialog fenBaoDialog;
    @BindView(R.id.titles)
    TextView title;
    @BindView(R.id.id_new_bt_game_appBar)
    AppBarLayout idnewbtgameappBar;
    @BindView(R.id.download_tv_game_status)
    TextView tv_game_status;
    @BindView(R.id.main3_CollapsingToolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.collect)
    CheckBox collectbut;
    @BindView(R.id.gamename)
    TextView gamename;
    @BindView(R.id.gameSize)
    TextView gameSize;
    @BindView(R.id.gametype)
    TextView gametype;
    @BindView(R.id.plays)
    TextView plays;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back_game_detail)
    ImageView backImage;
    @BindView(R.id.label1)
    TextView label1;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.label3)
    TextView label3;
    @BindView(R.id.videotext)
    TextView videotext;
    /**
     * Taken from the intent in initView and sent as text to the gameInfo and collect requests.
     */
    private String gameid;
    private List<String> tagList;
    private List<Fragment> fragmentList;
    private TablayAdapter tablayAdapter;
    private GameInfoFragment gameInfoFragment = null;
    private GameInfoCommentFragment infoCommentFragment = null;
    private GameInfoOpenServiceFragment openServiceFragment = null;
    private GameInfo infos;
    /**
     * Points at gameInfoFragment, so the details tab receives every GameInfo that initData loads.
     */
    CallBackGameInfo callBackValue;
    /**
     * Built in code rather than bound, handed to the player as its thumbnail, and filled by Glide
     * with movie_img.
     */
    ImageView thumb;
    @BindView(R.id.game_info_video)
    ShortVideoPalyer mVideoView;
    @BindView(R.id.game_info_progress)
    ProgressBar mProgressbar;
    /**
     * Most recent Aria entity looked up by the handler or by onClick. It can be stale between
     * lookups.
     */
    private DownloadEntity entity;
    /**
     * Key of the download this page tracks. The callbacks compare task.getKey() with it, so events
     * from other downloads leave the button alone. It is empty until data loads.
     */
    private String mUrl = "";
    /**
     * -1 means no Aria task is known yet, and onClick then starts a fresh download. The handler or
     * download() replaces it with a real id.
     */
    private long mTaskId = -1;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_top)
    View include;
    private ShareVideoPopup mSharePop;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_game_info);
        // Without this registration the proxy never receives callbacks. It is paired with
        // unRegister in onDestroy.
        Aria.download(this).register();
    }

    /**
     * Caches the AppBar offset so that repeated callbacks with an unchanged offset skip the icon
     * and title work.
     */
    int lastOffset = -1;

    @Override
    public void initView() {
        // An UNSPECIFIED spec makes each view report its natural height before layout. The two
        // heights give the scroll range that the offset listener below uses.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        include.measure(w, h);
        toolbar.measure(w, h);
        int includeHeight = include.getMeasuredHeight();
        int toolbarHeight = toolbar.getMeasuredHeight();
        fenBaoDialog = new FenBaoDialog(this);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.black));
        gameid = getIntent().getStringExtra("gameid");
        tagList = new ArrayList<>();
        tagList.add("详情");
        tagList.add("评论");
        tagList.add("开服");
        fragmentList = new ArrayList<>();
        gameInfoFragment = new GameInfoFragment();
        infoCommentFragment = new GameInfoCommentFragment();
        openServiceFragment = new GameInfoOpenServiceFragment();
        fragmentList.add(gameInfoFragment);
        fragmentList.add(infoCommentFragment);
        fragmentList.add(openServiceFragment);
        // Only the details tab gets the loaded data through this callback. The other two tabs
        // receive just the game id.
        callBackValue = gameInfoFragment;
        tablayAdapter = new TablayAdapter(getSupportFragmentManager(), tagList, fragmentList);
        viewpager.setAdapter(tablayAdapter);
        tablayout.setupWithViewPager(viewpager);
        // A limit of 3 covers every page of this three-tab pager, so no tab is torn down when the
        // user swipes away.
        viewpager.setOffscreenPageLimit(3);

        thumb = new ImageView(mContext);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Registered once here and unregistered in onDestroy. A second registration would throw
        // off that pairing.
        registerInstall();
        mVideoView.setThumbImageView(thumb);
        mVideoView.getFullscreenButton().setVisibility(View.GONE);
        mVideoView.getBackButton().setVisibility(View.GONE);
        mVideoView.setLooping(true);
        mVideoView.setMinimumWidth(DisplayUtil.getWindowsWidth(this));

        // Pull-to-refresh reloads the game, then posts "Refresh" with the tag
        // "GameInfoActivityRefresh" on the simple EventBus for any subscriber listening on that
        // tag.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                EventBus.getDefault().post("Refresh", "GameInfoActivityRefresh");
            }
        });
        idnewbtgameappBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (lastOffset != verticalOffset) {
                    // 头部剩余可见高度的百分比
                    double range = includeHeight - toolbarHeight;
                    double abs = Math.abs(verticalOffset);
                    int visiblePercent = (int) ((range - abs) / range * 100);
                    // Below 10 percent visible, the header counts as collapsed: the title appears
                    // on the toolbar and the dark back icon replaces the white one.
                    if (visiblePercent < 10) {

                        title.setVisibility(View.VISIBLE);
                        backImage.setImageResource(R.mipmap.blak_back);
                    } else if (visiblePercent <= 100) {

                        title.setVisibility(View.GONE);
                        backImage.setImageResource(R.mipmap.whit_back);
                    }
                    lastOffset = verticalOffset;
                }
            }


        });
    }

    @Override
    public void initData() {
        // Both onError and onNext dismiss this dialog and end the refresh animation, so a failed
        // load does not leave either one showing.
        loadIngDialog.show();
        userService.gameInfo("" + gameid, SpUtil.getUserId(), "1", AppConfigModle.getInstance().getChannelID()).subscribe(new BlockingBaseObserver<GameInfo>() {
            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                loadIngDialog.dismiss();
            }

            @SuppressLint("CheckResult")
            @Override
            public void onNext(GameInfo info) {

                if (loadIngDialog == null) {
                    loadIngDialog = new LoadIngDialog(GameInfoActivity.this);
                }
                loadIngDialog.dismiss();
                refreshLayout.finishRefresh();
                infos = info;
                if (infoCommentFragment == null) {
                    infoCommentFragment = new GameInfoCommentFragment();
                }
                if (openServiceFragment == null) {
                    openServiceFragment = new GameInfoOpenServiceFragment();
                }
                // Seeds mUrl with the direct APK URL so the handler can find an existing Aria
                // entity for it.
                mUrl = info.gameinfo.android_url;
                final Message message = handler.obtainMessage();
                message.what = 1;
                // The button takes one of three states. An installed package gets "start game" and
                // launches the package. An H5 game gets the same label, and onClick opens the web
                // page. Any other game falls through to handler message 1 to rebuild its download
                // state. initGameStatus at the end of onNext makes the same check again and also
                // restores the click listener.
                if (AppUtils.isAppInstalled(getApplicationContext(), infos.gameinfo.android_pack)) {
                    tv_game_status.setEnabled(true);
                    tv_game_status.setBackgroundResource(R.drawable.download_text_bg_blue);
                    tv_game_status.setTextColor(Color.WHITE);
                    tv_game_status.setText("开始游戏");
                    tv_game_status.setOnClickListener(view -> {
                        try {
                            // A NullPointerException during the launch is swallowed, so a failed
                            // launch leaves the page as it was.
                            startActivity(getPackageManager().getLaunchIntentForPackage(infos.gameinfo.android_pack));
                        } catch (NullPointerException ignored) {
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(info.gameinfo.h5_url)) {
                        tv_game_status.setEnabled(true);
                        tv_game_status.setBackgroundResource(R.drawable.download_text_bg_blue);
                        tv_game_status.setTextColor(Color.WHITE);
                        tv_game_status.setText("开始游戏");
                    } else {
                        handler.sendMessage(message);
                    }
                }

                title.setText(infos.gameinfo.gamename);
                // The comment and server tabs only get the game id and load their own data from
                // it.
                infoCommentFragment.setGid(info.gameinfo.id);

                openServiceFragment.setGid(info.gameinfo.id);
                Log.d("CY", "onNext: " + infos.gameinfo.movie);
                // Glide refuses to load into a destroyed activity, so a response that arrives
                // after the page closes skips the images.
                if (!AppUtils.isDestroy(GameInfoActivity.this)) {
                    Glide.with(GameInfoActivity.this).load(HttpApi.BASE_URL + info.gameinfo.movie_img).into(thumb);
                    Glide.with(GameInfoActivity.this).load(HttpApi.BASE_URL + info.gameinfo.logo).into(gamehand);
                }
                // The page shows either the looping video or the placeholder text. A game with no
                // movie URL hides the player.
                if (!TextUtils.isEmpty(infos.gameinfo.movie)) {
                    videotext.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    mVideoView.setUp(infos.gameinfo.movie, true, "");
                    mVideoView.startPlayLogic();
                } else {
                    mVideoView.setVisibility(View.GONE);
                    videotext.setVisibility(View.VISIBLE);
                }
                plays.setText("共有" + info.gameinfo.plays + "人玩过该游戏");
                gamename.setText(info.gameinfo.gamename);
                gameSize.setText("【" + info.gameinfo.size + "MB】");
                gametype.setText(info.gameinfo.types);
                // "0" means the game is not collected. Any other value checks the box.
                if (info.gameinfo.collect.equals("0")) {
                    collectbut.setChecked(false);
                } else {
                    collectbut.setChecked(true);
                }

                // Up to three comma-separated labels are shown. "RPG,Idle" splits into 2, so
                // label1 and label2 show. Java's split drops trailing empty parts, so "RPG,Idle,"
                // also gives 2. Four or more labels hide all three views.
                if (!TextUtils.isEmpty(info.gameinfo.label)) {
                    String[] split = info.gameinfo.label.split(",");
                    switch (split.length) {
                        case 1:
                            label1.setVisibility(View.VISIBLE);
                            label1.setText(split[0]);
                            break;
                        case 2:
                            label1.setVisibility(View.VISIBLE);
                            label1.setText(split[0]);
                            label2.setVisibility(View.VISIBLE);
                            label2.setText(split[1]);
                            break;
                        case 3:
                            label1.setVisibility(View.VISIBLE);
                            label1.setText(split[0]);
                            label2.setVisibility(View.VISIBLE);
                            label2.setText(split[1]);
                            label3.setVisibility(View.VISIBLE);
                            label3.setText(split[2]);
                            break;
                        default:
                            label1.setVisibility(View.GONE);
                            label2.setVisibility(View.GONE);
                            label3.setVisibility(View.GONE);
                    }
                } else {
                    label1.setVisibility(View.GONE);
                    label2.setVisibility(View.GONE);
                    label3.setVisibility(View.GONE);
                }

                if (callBackValue != null) {
                    callBackValue.SendMessageValue(info);
                }
                initGameStatus();
            }
        });
        // Pull-to-refresh is enabled only while the AppBar is fully expanded, so a downward drag
        // inside a collapsed header scrolls instead of refreshing.
        idnewbtgameappBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.EXPANDED) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }

        });
    }

    /**
     * Needs infos to be loaded. onResume checks this before calling it, so the button is
     * re-evaluated after the user returns from the installer or another app.
     */
    private void initGameStatus() {
        if (AppUtils.isAppInstalled(getApplicationContext(), infos.gameinfo.android_pack)) {
            tv_game_status.setEnabled(true);
            tv_game_status.setBackgroundResource(R.drawable.download_text_bg_blue);
            tv_game_status.setTextColor(Color.WHITE);
            tv_game_status.setText("开始游戏");
            tv_game_status.setOnClickListener(view -> {
                try {
                    startActivity(getPackageManager().getLaunchIntentForPackage(infos.gameinfo.android_pack));
                } catch (NullPointerException ignored) {
                }
            });
        } else {
            if (!TextUtils.isEmpty(infos.gameinfo.h5_url)) {
                tv_game_status.setEnabled(true);
                tv_game_status.setBackgroundResource(R.drawable.download_text_bg_blue);
                tv_game_status.setTextColor(Color.WHITE);
                tv_game_status.setText("开始游戏");
            } else {
                // An uninstalled game gets its download button back in place of the launch one.
                tv_game_status.setOnClickListener(this);
                // Asks the handler to rebuild the download label and progress from Aria's stored
                // entity for mUrl.
                handler.sendEmptyMessage(1);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The player is released first, and then Aria and the package receiver are detached, so no
        // callback reaches the page after destruction.
        mVideoView.release();
        gameInfoFragment = null;
        infoCommentFragment = null;
        openServiceFragment = null;
        Aria.download(this).unRegister();
        unregisterReceiver(mInstallAppBroadcastReceiver);
        super.onDestroy();
    }


    /**
     * Package broadcasts carry data like "package:" followed by the package name. The filter on
     * infos compares against exactly that form.
     */
    BroadcastReceiver mInstallAppBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String dataString = intent.getDataString();
            // Only this game's own package ends its download.
            if (infos == null || !("package:" + infos.gameinfo.android_pack).equals(dataString)) {
                return;
            }
            // Once the game is installed or replaced, its Aria task is cancelled. With true, Aria
            // also removes the downloaded file. A removal is only logged, and onResume restores
            // the download button.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                Aria.download(this).load(mTaskId).cancel(true);
                Log.d("广播", "安装的app的包名是-------->mTaskId:" + mTaskId + "-----" + dataString);
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                Aria.download(this).load(mTaskId).cancel(true);
                Log.d("广播", "覆盖安装的app的包名是-------->" + dataString);
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                Log.d("广播", "移除的app的包名是-------->" + dataString);
            }
        }
    };


    /**
     * Package broadcasts always carry a data URI, and a filter that lists no data scheme matches
     * no intent with data. Without the "package" scheme, this receiver would never fire.
     */
    public void registerInstall() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(mInstallAppBroadcastReceiver, filter);
    }


    /**
     * This page handles no messages through BaseActivity's hooks. The handler field below does the
     * download-button work instead.
     */
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public boolean handleAsynMsg(Message message) {
        return false;
    }


    /**
     * Created during construction on the main thread, so its messages run on the UI thread where
     * the button and progress bar can be touched.
     */
    private Handler handler = new Handler() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 根据已有的下载任务刷新下载按钮
            if (msg.what == 1) {
                if (!TextUtils.isEmpty(mUrl)) {
                    // Adopts an existing task for this URL, so a later click resumes or installs
                    // it instead of creating a duplicate. mTaskId and mUrl are taken from the
                    // stored entity.
                    entity = Aria.download(this).getFirstDownloadEntity(mUrl);
                    if (entity != null) {
                        mTaskId = entity.getId();
                        mUrl = entity.getUrl();
                    }

                    if (entity != null && entity.getKey().equals(mUrl)) {
                        // STOP shows "resume" with the saved percent. WAIT shows the waiting label
                        // on a blue background. RUNNING only moves the bar, because running()
                        // writes the percent text. COMPLETE chooses between install and restart.
                        // Other states, such as failed, leave the label as it is.
                        switch (entity.getState()) {
                            case DownloadEntity.STATE_STOP:
                                tv_game_status.setText("恢复下载");
                                mProgressbar.setProgress(entity.getPercent());
                                break;
                            case DownloadEntity.STATE_WAIT:
                                tv_game_status.setBackgroundResource(R.drawable.download_text_bg_blue);
                                tv_game_status.setTextColor(Color.WHITE);
                                tv_game_status.setText("等待中···");
                                break;
                            case DownloadEntity.STATE_RUNNING:
                                mProgressbar.setProgress(entity.getPercent());
                                break;
                            case DownloadEntity.STATE_COMPLETE:
                                mProgressbar.setProgress(100);
                                // The download counts as done only when the stored byte counts
                                // match, for example 52428800 of 52428800. Anything less offers
                                // "start download" again.
                                if (entity.getCurrentProgress() == entity.getFileSize()) {
                                    tv_game_status.setText("安装");
                                } else {
                                    tv_game_status.setText("开始下载");
                                }
                                break;
                        }
                    } else {
                        // No stored task exists for this URL, so the button shows the blue
                        // "download now" state.
                        tv_game_status.setText("立即下载");
                        tv_game_status.setEnabled(true);
                        tv_game_status.setBackgroundResource(R.drawable.download_text_bg_blue);
                        tv_game_status.setTextColor(Color.WHITE);
                    }
                } else {
                    tv_game_status.setText("立即下载");
                    tv_game_status.setEnabled(true);
                    tv_game_status.setBackgroundResource(R.drawable.download_text_bg_blue);
                    tv_game_status.setTextColor(Color.WHITE);
                }
            }
        }
    };

    @Override
    public void updateView() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.onVideoPause();
    }

    /**
     * Implemented by GameInfoFragment, because initView assigns that fragment to callBackValue. It
     * receives each GameInfo loaded by initData.
     */
    public interface CallBackGameInfo {
        public void SendMessageValue(GameInfo infos);
    }


    /**
     * Builds the storage root, then "/cyboxapk" plus the channel id, then the game name with
     * ".apk". For channel "12" and name "A/B", new File(...).getName() keeps only "B", giving
     * .../cyboxapk12/B.apk. The name cannot add subfolders. download, onClick and onActivityResult
     * all rely on this same path.
     */
    private String apkFilePath() {
        return Environment.getExternalStorageDirectory() + "/cyboxapk" + AppConfigModle.getInstance().getChannelID() + "/" + new File(infos.gameinfo.gamename).getName() + ".apk";
    }

    /**
     * A game with a direct android_url is queued at once. Otherwise the server is asked through
     * gamedowns with the game tag. In both cases create() returns the task id kept in mTaskId, and
     * mUrl is updated so the callbacks match the new task.
     */
    private void download() {
        if (!TextUtils.isEmpty(infos.gameinfo.android_url)) {
            mTaskId = Aria.download(this)
                    .load(infos.gameinfo.android_url)
                    .setFilePath(apkFilePath())
                    .setExtendField(infos.gameinfo.logo)
                    .create();

            mUrl = infos.gameinfo.android_url;
        } else {
            fenBaoDialog.show();
            userService.gamedowns(infos.gameinfo.tag, AppConfigModle.getInstance().getChannelID(), "1").subscribe(new BlockingBaseObserver<BaseResponse>() {
                @Override
                public void onError(Throwable e) {
                    fenBaoDialog.dismiss();
                    Toast.makeText(GameInfoActivity.this, "超时下载失败，请重试！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(BaseResponse response) {
                    fenBaoDialog.dismiss();
                    // Status 0 carries the APK URL in data. Status 1 is a failure, and status 3
                    // means packaging is still in progress. Any other status, or a status 0 with
                    // null data, only dismisses the dialog.
                    switch (response.status) {
                        case 0:
                            if (response.data != null) {
                                mTaskId = Aria.download(GameInfoActivity.this)
                                        .load(response.data.toString())
                                        .setFilePath(apkFilePath())
                                        .setExtendField(infos.gameinfo.logo)
                                        .create();

                                mUrl = response.data.toString();
                            }
                            break;
                        case 1:
                            Toast.makeText(GameInfoActivity.this, "下载失败，请重试！", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(GameInfoActivity.this, "正在分包中，请稍后再试！", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }

    }

    /**
     * Fires when a task is first submitted. Tasks whose key differs from mUrl are ignored.
     */
    void onPre(DownloadTask task) {//刚提交任务
        if (task.getKey().equals(mUrl)) {
            tv_game_status.setText("等待中···");
            mProgressbar.setProgress(task.getPercent());
        }
    }

    void taskStop(DownloadTask task) {//下载停止
        tv_game_status.setText("恢复下载");
    }

    /**
     * For example, 37 percent sets the bar to 37 and the label to "37%". The blue background is
     * dropped while the task runs.
     */
    protected void running(DownloadTask task) {//下载进度
        if (task.getKey().equals(mUrl)) {
            mProgressbar.setProgress(task.getPercent());
            tv_game_status.setText(task.getPercent() + "%");
            tv_game_status.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Marks only the tracked URL as installable. The install itself waits for the next tap on the
     * button.
     */
    protected void taskComplete(DownloadTask task) {//下载完成
        if (task.getKey().equals(mUrl)) {
            mProgressbar.setProgress(100);
            tv_game_status.setText("安装");
        }
    }

    /**
     * If the permission is granted, the APK folder is created and the download starts. If the user
     * only declined, the permission is asked once more. If the request is permanently denied,
     * control passes to AppUtils.IntentSetIng and nothing is downloaded.
     */
    @SuppressLint("CheckResult")
    private void downloadWithStoragePermission() {
        new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        File file = new File(Environment.getExternalStorageDirectory() + "/cyboxapk" + AppConfigModle.getInstance().getChannelID() + "/");
                        if (!file.exists()) {
                            // mkdir creates only the last level, so the path that apkFilePath
                            // writes into has its parent folder before Aria starts.
                            file.mkdir();
                        }
                        download();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        new RxPermissions(this)
                                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(permissionisGranted -> {
                                    if (permissionisGranted.granted) {
                                        new File(Environment.getExternalStorageDirectory() + "/cyboxapk" + AppConfigModle.getInstance().getChannelID() + "/").mkdir();
                                        download();
                                    }
                                });

                    } else {
                        AppUtils.IntentSetIng(this);

                    }

                });

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @OnClick({R.id.iv_back_game_detail, R.id.download_tv_game_status, R.id.collect, R.id.share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_game_detail:
                backPage();
                break;
            case R.id.download_tv_game_status:
                // H5 games open in WebViewActivity with the channel id appended. A URL that
                // already holds "?" gets "&channel=" plus the id, and any other URL gets
                // "?channel=".
                if (!TextUtils.isEmpty(infos.gameinfo.h5_url)) {
                    String url = infos.gameinfo.h5_url;
                    if (url.contains("?")) {
                        url += "&channel=" + AppConfigModle.getInstance().getChannelID();
                    } else {
                        url += "?channel=" + AppConfigModle.getInstance().getChannelID();
                    }
                    startActivity(new Intent(GameInfoActivity.this, WebViewActivity.class)
                            .putExtra("url", url)
                            .putExtra("title", infos.gameinfo.gamename)
                    );
                } else {
                    try {
                        // No known task, so this goes through the permission check to a new
                        // download instead of looking up an entity.
                        if (mTaskId == -1) {
                            downloadWithStoragePermission();
                            return;
                        }
                        entity = Aria.download(this).getDownloadEntity(mTaskId);
                        // Failed and waiting tasks are resumed, as are stopped ones. A running
                        // task is stopped, so the button toggles pause and resume. A complete task
                        // is checked and installed. Any exception in this block, such as a missing
                        // entity, is caught and logged.
                        switch (entity.getState()) {
                            case IEntity.STATE_FAIL:
                            case IEntity.STATE_WAIT:
                                Aria.download(this).load(mTaskId).resume();
                                break;
                            case IEntity.STATE_STOP:
                                Aria.download(this).load(mTaskId).resume();
                                break;
                            case IEntity.STATE_RUNNING:
                                Aria.download(this).load(mTaskId).stop();
                                break;
                            case IEntity.STATE_COMPLETE:
                                if (entity.getCurrentProgress() >= entity.getFileSize()) {
                                    mProgressbar.setProgress(100);
                                    tv_game_status.setText("安装");
                                    // From Android O the app needs the install-unknown-apps grant.
                                    // Without it, the settings screen is opened with request code
                                    // 1, and onActivityResult retries the install.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        if (!getPackageManager().canRequestPackageInstalls()) {
                                            Uri packageURI = Uri.parse("package:com.elrobex.box");
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                            startActivityForResult(intent, 1);
                                        } else {
                                            if (!TextUtils.isEmpty(apkFilePath())) {
                                                AppUtils.installApk(getApplicationContext(), apkFilePath());
                                            }

                                        }
                                    } else {
                                        // Before O, the installer is opened directly on a file URI
                                        // of the APK.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setDataAndType(Uri.fromFile(new File(apkFilePath())), "application/vnd.android.package-archive");
                                        startActivity(intent);
                                    }

                                } else {
                                    // A task marked complete whose bytes fall short is shown as
                                    // not downloaded, with the bar reset.
                                    mProgressbar.setProgress(0);
                                    tv_game_status.setText("开始下载");
                                }
                                break;
                        }

                    } catch (Exception e) {
                        Log.e("State", Objects.requireNonNull(e.getMessage()));

                    }
                }
                break;
            case R.id.collect:
                // The double-click check drops rapid repeated taps, so the collect request is not
                // sent twice.
                if (!AppUtils.checkDoubleClick()) {
                    collectClick();
                }
                break;
            case R.id.share:
                // The popup appears only after the gamedowns request succeeds, though its response
                // is not used. The popup is built once, and its name, tg_url and logo are fixed
                // from the first share.
                fenBaoDialog.show();
                userService.gamedowns(infos.gameinfo.tag, AppConfigModle.getInstance().getChannelID(), "1").subscribe(new BlockingBaseObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        fenBaoDialog.dismiss();
                        Toast.makeText(GameInfoActivity.this, "超时下载失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        fenBaoDialog.dismiss();
                        if (mSharePop == null) {
                            mSharePop = new ShareVideoPopup(GameInfoActivity.this);
                            mSharePop.setData(infos.gameinfo.gamename, infos.gameinfo.tg_url, HttpApi.BASE_URL + infos.gameinfo.logo);
                        }
                        mSharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.onVideoResume();
        // infos is null until the first load, and initGameStatus dereferences it.
        if (infos != null) {
            initGameStatus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("CY", "onActivityResult: requesCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes back from the unknown-sources settings screen. If the install then
        // throws, the app's own launch intent is started with CLEAR_TOP instead.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                if (!TextUtils.isEmpty(apkFilePath())) {
                    AppUtils.installApk(getApplicationContext(), apkFilePath());
                }
            } catch (Exception e) {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);
            }
        }
    }

    /**
     * The CheckBox has already toggled when onClick runs. A checked box sends action "1" and an
     * unchecked one sends "2". A logged-out user or a failed request flips the box back, so it
     * keeps matching the server. A successful response leaves the box unchanged.
     */
    private void collectClick() {
        if (!SpUtil.isLoggedIn()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            collectbut.setChecked(!collectbut.isChecked());
            return;
        }
        String action = collectbut.isChecked() ? "1" : "2";
        userService.collect(gameid, SpUtil.getUserId(), action, AppConfigModle.getInstance().getChannelID()).subscribe(new BlockingBaseObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                collectbut.setChecked(!collectbut.isChecked());
            }

            @Override
            public void onNext(BaseResponse response) {
                collectbut.setChecked(collectbut.isChecked());
            }
        });
    }


}
