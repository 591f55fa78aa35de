/*
 * Hosts the app's tabs and the update flow. initView puts five fragments into the pager, links the
 * tab strip to it, and on each page change stores the index and posts it on EventBus. initData
 * compares the server's version with BuildConfig.VERSION_NAME through newer and, when the server's
 * is higher, shows UpDateDialog. Its button fetches the APK address, download streams the file
 * with OkHttp while reporting progress to the dialog, and then installs it. updateView forwards
 * the unread message count for a logged-in user.
 */
package com.elrobex.box.ui.activity;

import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.elrobex.box.BuildConfig;
import com.elrobex.box.R;
import com.elrobex.box.base.BaseActivity;
import com.elrobex.box.base.BaseResponse;
import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.CheckVersionBean;
import com.elrobex.box.bean.NewApkUrlBean;
import com.elrobex.box.customer.UpDateDialog;
import com.elrobex.box.http.EncryptionUtils;
import com.elrobex.box.ui.adapter.TablayAdapter;
import com.elrobex.box.ui.fragment.ClassFragment;
import com.elrobex.box.ui.fragment.HomeFragment;
import com.elrobex.box.ui.fragment.MyFragment;
import com.elrobex.box.ui.fragment.ServiceFragment;
import com.elrobex.box.ui.fragment.VideoListFragment;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.DownloadUtils;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.utils.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

/**
 * The app's home: five tabs, Home, Class, Video, Service and My, over one ViewPager.
 */
public class MainActivity extends BaseActivity {
    /**
     * Both views are set by MainActivity_ViewBinding before initView uses them.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    /**
     * The shown tab; the Video tab (2) plays only while it is shown.
     */
    public int tabPosition;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main_tab);
        StatusBarUtil.setStatusBarFullTransparent(this);
        StatusBarUtil.setDarkStatusWhite(this, true);
        setBackType(2);
    }

    @Override
    public void initView() {
        // The order here fixes each tab's index: 0 Home, 1 Class, 2 Video, 3 Service, 4 My. The
        // titles list must follow the same order and length.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ClassFragment());
        fragments.add(new VideoListFragment());
        fragments.add(new ServiceFragment());
        fragments.add(new MyFragment());
        List<String> titles = Arrays.asList("首页", "分类", "视频", "开服", "我的");
        viewpager.setAdapter(new TablayAdapter(getSupportFragmentManager(), titles, fragments));
        // A limit of five with five pages keeps every fragment alive while switching tabs, so each
        // one exists to receive the posted index.
        viewpager.setOffscreenPageLimit(fragments.size());
        xTablayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                // This is an untagged post of the Integer index; subscribers on the default tag
                // receive every tab change.
                EventBus.getDefault().post(position);
            }
        });
    }

    /**
     * Checks the server's version at start and offers the update when it is newer than this build.
     */
    @Override
    public void initData() {
        userService.chick_version("1").subscribe(new BlockingBaseObserver<CheckVersionBean>() {
            @Override
            public void onNext(CheckVersionBean bean) {
                // A server version that is equal or lower shows no dialog.
                if (newer(bean.version, BuildConfig.VERSION_NAME)) {
                    showUpdate(bean.version);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Asks for the unread message count of a logged-in user; the tabs show it as a badge.
     */
    @Override
    public void updateView() {
        // A guest sends no request, so the badge is left as it is.
        if (!SpUtil.isLoggedIn()) {
            return;
        }
        String channel = AppConfigModle.getInstance().getChannelID();
        String uid = SpUtil.getUserId();
        // The signed values follow the same order as the channel and uid arguments.
        userService.unread_counts(channel, uid, EncryptionUtils.addSign("channel=" + channel, "uid=" + uid))
                .subscribe(new BlockingBaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The whole response is posted, and subscribers must use this exact tag
                        // spelling.
                        EventBus.getDefault().post(response, "mesagenumber");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean handleAsynMsg(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /** True when version a is above version b, e.g. "1.10.0" above "1.9.2", compared part by part. */
    private static boolean newer(String a, String b) {
        // Splits on a literal dot, so "1.10.0" becomes ["1", "10", "0"].
        String[] x = a.split("\\."), y = b.split("\\.");
        // The shorter list is padded with "0". So "1.2" against "1.2.0" is equal and gives false,
        // while "1.2.1" against "1.2" gives true.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Compares numerically, not as text. For "1.10.0" against "1.9.2", part 0 gives d = 0
            // and part 1 gives 10 - 9 = 1, so the result is true. A part that is not a number
            // throws NumberFormatException.
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d > 0;
            }
        }
        // Reached only when every part is equal, so the same version is not offered.
        return false;
    }

    /** The update prompt: its button asks for the new APK's address and downloads it. */
    private void showUpdate(String version) {
        UpDateDialog dialog = new UpDateDialog(this).setUpdatedDetails("发现新版本 " + version);
        dialog.setOnClickBottomListener(new UpDateDialog.OnClickBottomListener() {
            @Override
            public void onUpdateClick() {
                // Disabling the button while the address is fetched prevents a second tap from
                // starting another request.
                dialog.setButtonState("下载中", false);
                userService.updateUrl("1", AppConfigModle.getInstance().getChannelID())
                        .subscribe(new BlockingBaseObserver<NewApkUrlBean>() {
                            @Override
                            public void onNext(NewApkUrlBean bean) {
                                download(dialog, bean.url);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Re-enables the button so the user can try again.
                                dialog.setButtonState("立即更新", true);
                            }
                        });
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Downloads the APK into the cache folder with the dialog's progress, then installs it. */
    private void download(UpDateDialog dialog, String url) {
        // Always the same file name. FileOutputStream truncates it, so an earlier download is
        // overwritten.
        File apk = new File(DownloadUtils.getParentFile(this), "update.apk");
        BaseResponse.observe(Observable.<long[]>create(emitter -> {
            // Try-with-resources closes the output, the input and the response in reverse order,
            // even when an error occurs. Observable.create turns a thrown exception into onError.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                 InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                long size = response.body().contentLength(), done = 0;
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Emits the cumulative byte count with the total. For example, after three
                    // full reads of a 100000-byte file it emits {24576, 100000}.
                    emitter.onNext(new long[]{done, size});
                }
            }
            // Runs after the streams are closed, so the installer sees the complete file.
            emitter.onComplete();
        })).subscribe(new DefaultObserver<long[]>() {
            @Override
            public void onNext(long[] progress) {
                // With {24576, 100000}, the dialog gets the fraction 0.24576 together with the
                // total size.
                dialog.setDownload_progress(progress[0] / (float) progress[1], progress[1]);
            }

            @Override
            public void onError(Throwable e) {
                // A failed download re-enables the button so the update can be retried.
                dialog.setButtonState("立即更新", true);
            }

            @Override
            public void onComplete() {
                // The dialog is dismissed before the installer is started with the saved file's
                // path.
                dialog.dismiss();
                AppUtils.installApk(mContext, apk.getPath());
            }
        });
    }
}
