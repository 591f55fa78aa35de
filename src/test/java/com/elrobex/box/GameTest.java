/*
 * Exercises the game page and everything reached from it: trailer, folded description,
 * screenshots, related games, gift packs, comments, the servers tab, getting a game or starting
 * it, the download manager, favourites and sharing. Each test opens GameInfoActivity through open,
 * which waits until the game's name is shown and then settles. Views are read through row, which
 * lays the whole window out at 1080x1920 and scrolls so the wanted view holder exists, and through
 * text. Tests that need a user either call TestSupport.login or register a fresh user through
 * newUser, so gift packs claimed in earlier runs on the same server do not change the outcome.
 * Download tests call allowDownloads before tapping, and tearDown idles the main looper after each
 * test.
 */
package com.elrobex.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrobex.box.bean.AppConfigModle;
import com.elrobex.box.bean.MyCollectBean;
import com.elrobex.box.customer.PhotoShowDialog;
import com.elrobex.box.ui.activity.CollectActivity;
import com.elrobex.box.ui.activity.DownLoadActivity;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.activity.MainActivity;
import com.elrobex.box.ui.activity.RegisterActivity;
import com.elrobex.box.ui.activity.WebViewActivity;
import com.elrobex.box.ui.adapter.CollectAdapter;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.view.player.ShortVideoPalyer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The game page (details, trailer, screenshots, related games, gift packs, comments, servers),
 * getting or playing a game with Aria, the download manager, favourites and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Runs what a last tap left queued, such as ButterKnife re-enabling clicks for the next test. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void detailsShowTrailerTextScreenshotsAndRelatedGames() {
        // Game 101 has a trailer, so its player must have the video's URL and already be in the
        // playing state once the page is open.
        GameInfoActivity a = open("101");
        ShortVideoPalyer video = a.findViewById(R.id.game_info_video);
        assertTrue(video.getUrl().endsWith("/video/101.mp4") && video.isInPlayingState());
        // The description is loaded after the page opens, so its start is polled for, not asserted
        // at once.
        TestSupport.waitFor(() -> text(a.getWindow().getDecorView(), R.id.foldtext).startsWith("浩瀚星海"));
        RecyclerView shots = a.findViewById(R.id.gamescreenshot), like = a.findViewById(R.id.live);
        assertEquals(3, shots.getAdapter().getItemCount());
        // Tapping the first screenshot must show a PhotoShowDialog.
        row(a, shots, 0).findViewById(R.id.imagescreen).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo instanceof PhotoShowDialog && photo.isShowing());
        assertEquals(4, like.getAdapter().getItemCount());
        // Tapping the first related game must open the game page again, this time for game 102.
        row(a, like, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("gameid"));
        // the text folds to two lines and 展开 unfolds it, also once the related game's page folds its own
        open("102");
        TextView fold = a.findViewById(R.id.foldtext);
        assertTrue(fold.getText().toString().endsWith("展开"));
        ((Spanned) fold.getText()).getSpans(0, fold.length(), ClickableSpan.class)[0].onClick(fold);
        // Unfolded, the text shows all three description lines joined by newlines, followed by the
        // link that folds it again.
        assertEquals("浩瀚星海，舰队争霸\n组建舰队，与盟友争夺星域\n数百艘战舰同屏对战收起", fold.getText().toString());
    }

    @Test
    public void gameStillBeingPackagedHasNoTrailerAndItsDownloadWaits() throws Exception {
        GameInfoActivity a = open("103");
        // Game 103 is still being packaged, so a text placeholder is shown instead of the player.
        assertEquals(View.VISIBLE, a.findViewById(R.id.videotext).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.game_info_video).getVisibility());
        // Downloads are allowed first, so the tap gets as far as asking the server, whose
        // packaging answer becomes the toast.
        allowDownloads();
        a.findViewById(R.id.download_tv_game_status).performClick();
        TestSupport.waitFor(() -> "正在分包中，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void h5GameOpensInWebView() {
        GameInfoActivity a = open("105");
        TextView status = a.findViewById(R.id.download_tv_game_status);
        assertEquals("开始游戏", status.getText().toString());
        status.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The H5 game's URL carries the app's channel ID as its channel parameter, and the game's
        // name travels as the title extra.
        assertTrue(next.getStringExtra("url").endsWith("/h5/105.html?channel=" + AppConfigModle.getInstance().getChannelID()));
        assertEquals("萌宠消消乐", next.getStringExtra("title"));
    }

    @Test
    public void installedGameStarts() {
        // Registering demo.box.g104 with a launcher filter makes the package manager report the
        // game as installed, so its page offers to start it and a tap launches that component.
        ComponentName game = new ComponentName("demo.box.g104", "demo.box.g104.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(game, launcher);
        GameInfoActivity a = open("104");
        TextView status = a.findViewById(R.id.download_tv_game_status);
        assertEquals("开始游戏", status.getText().toString());
        status.performClick();
        assertEquals(game, shadowOf(a).getNextStartedActivity().getComponent());
    }

    /** Game 102 has no direct APK link: gamedown gives it, Aria fetches the APK, and a tap installs it. */
    @Test
    public void downloadFetchesTheApkThenInstallsIt() throws Exception {
        GameInfoActivity a = open("102");
        assertEquals("立即下载", text(a.getWindow().getDecorView(), R.id.download_tv_game_status));
        // downloaded returns once the button reads the install label, meaning Aria has fetched the
        // APK.
        TextView status = downloaded(a);
        // Opening the saved file as a zip and finding the manifest entry proves a real APK was
        // written, not an error page.
        try (ZipFile zip = new ZipFile(apk("龙渊剑歌"))) {
            assertNotNull(zip.getEntry("AndroidManifest.xml"));
        }
        // Lets the app request package installs, so the tap can go on to launch the installer.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        status.performClick();
        // The installer is started from the application context, so it is read from the
        // application's shadow and not the activity's.
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void downloadIconListsTheDownloads() throws Exception {
        // The download finished on game 101's page before the main screen is built.
        downloaded(open("101"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of main-looper time lets delayed work on the new main screen run before its
        // icon is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.dow).performClick();
        DownLoadActivity downloads = Robolectric.buildActivity(DownLoadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = downloads.findViewById(R.id.rv_download_list);
        // The download just made is read from the last row of the manager's list.
        View row = row(downloads, list, list.getAdapter().getItemCount() - 1);
        assertEquals("星河战纪.apk", text(row, R.id.download_name));
        assertEquals("安装", text(row, R.id.download_button));
        row.findViewById(R.id.download_button).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(downloads).getNextStartedActivity().getAction());
    }

    /** Only the install of the game's own package ends its download, on its page and in the download manager. */
    @Test
    public void installOfAnotherAppKeepsTheDownloadedApk() throws Exception {
        downloaded(open("107"));
        File apk = apk("卡牌奇兵");
        DownLoadActivity downloads = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.rv_download_list);
        row(downloads, list, list.getAdapter().getItemCount() - 1).findViewById(R.id.download_button).performClick();
        // Announcing an unrelated package must leave the APK on disk and the manager screen open.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
        TestSupport.settle();
        assertTrue(apk.exists());
        assertFalse(downloads.isFinishing());
        // Only the game's own package, demo.box.g107, being added deletes its APK; the deletion is
        // polled because it follows the broadcast.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:demo.box.g107")));
        TestSupport.waitFor(() -> !apk.exists());
    }

    @Test
    public void collectClaimAndLikeNeedLogin() {
        GameInfoActivity a = open("101");
        CheckBox collect = a.findViewById(R.id.collect);
        // Advances the main looper one second before the tap, so delayed work queued while the
        // page opened has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        collect.performClick();
        // Without a user the favourite box stays unchecked and the login screen is started
        // instead, the same as for claiming a pack and liking a comment.
        assertFalse(collect.isChecked());
        assertLogin(a);
        RecyclerView gifts = a.findViewById(R.id.giftbag);
        TestSupport.waitFor(() -> gifts.getAdapter().getItemCount() > 0);
        row(a, gifts, 0).findViewById(R.id.button).performClick();
        assertLogin(a);
        RecyclerView comments = showTab(a, 1).findViewById(R.id.commentlist);
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() > 0);
        row(a, comments, 0).findViewById(R.id.praiseimge).performClick();
        assertLogin(a);
    }

    @Test
    public void collectedGameIsListedAndDeleted() {
        TestSupport.login();
        GameInfoActivity a = open("107");
        CheckBox collect = a.findViewById(R.id.collect);
        assertFalse(collect.isChecked());
        // Same one-second wait as above, here with a logged-in user, so the tap marks game 107 as
        // a favourite.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        collect.performClick();
        TestSupport.settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 of the main screen holds the entry to the favourites list.
        View my = showTab(main, 4);
        TestSupport.tap(my.findViewById(R.id.collectlayout));
        CollectActivity c = Robolectric.buildActivity(CollectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = c.findViewById(R.id.collectlist);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The count is taken before the delete, so the wait below checks that exactly one row
        // went.
        int count = list.getAdapter().getItemCount();
        // The game just added is expected at the top of the list.
        View newest = row(c, list, 0);
        assertEquals("卡牌奇兵", text(newest, R.id.gamename));
        TestSupport.tap(newest.findViewById(R.id.info));
        assertEquals("107", shadowOf(c).getNextStartedActivity().getStringExtra("gameid"));
        TestSupport.tap(newest.findViewById(R.id.delectbut));
        // Deleting asks for confirmation; the dialog's confirm button carries the logout_confirm
        // id.
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.logout_confirm));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count - 1);
    }

    /** A favourite with four labels, in a row that showed one with three, shows none of them. */
    @Test
    public void recycledFavouriteRowKeepsNoLabelOfItsLastGame() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectAdapter adapter = new CollectAdapter(host);
        // Item 0's label field splits into three parts and item 1's into four.
        adapter.setData(PromoTest.parse(MyCollectBean.class, "[{\"id\":\"104\",\"gamename\":\"三国烽烟录\",\"label\":\"三国,策略,国战\"},"
                + "{\"id\":\"110\",\"gamename\":\"极速狂飙\",\"label\":\"赛车,竞速,多人,改装\"}]"));
        // Binds a row for item 0 and then rebinds the same row to item 1, as recycling in a
        // scrolled list would.
        View row = PromoTest.rebound(adapter, new FrameLayout(host), 0, 0, 1);
        // After the rebind, none of the three label views may still be visible.
        for (int label : new int[] {R.id.label1, R.id.label2, R.id.label3}) {
            assertEquals(View.GONE, PromoTest.shown(row, label));
        }
    }

    /** A row recycled from a claimable pack to one not yet started claims nothing when tapped. */
    @Test
    public void recycledGiftRowOfAPackNotStartedClaimsNothing() {
        newUser();
        GameInfoActivity a = open("101");
        RecyclerView gifts = a.findViewById(R.id.giftbag);
        TestSupport.waitFor(() -> gifts.getAdapter().getItemCount() == 3);
        // Rebinds the holder of the first pack, which can be claimed, to the third, which has not
        // started.
        View row = PromoTest.rebound(gifts.getAdapter(), gifts, 0, 0, 2);
        assertEquals("未开始", text(row, R.id.button));
        // Clearing toasts first makes the null check below mean that the tap produced no toast at
        // all.
        ShadowToast.reset();
        row.findViewById(R.id.button).performClick();
        TestSupport.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A favourites page that answers after the user has left the screen is dropped, not a crash. */
    @Test
    public void favouritesAnswerAfterLeavingIsDropped() {
        TestSupport.login();
        ActivityController<CollectActivity> c = Robolectric.buildActivity(CollectActivity.class).setup();
        TestSupport.settle();
        SmartRefreshLayout refresh = c.get().findViewById(R.id.refreshlayout);
        List<Throwable> crashes = TestSupport.crashes(() -> {
            TestSupport.refresh(refresh);
            c.get().findViewById(R.id.back).performClick();
            c.pause().stop().destroy();
        });
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** Pack 501 is claimed once; pack 502 has one card left, so the next user finds it gone. */
    @Test
    public void giftPackIsClaimedOnceAndRunsOut() {
        newUser();
        GameInfoActivity a = open("101");
        RecyclerView gifts = a.findViewById(R.id.giftbag);
        TestSupport.waitFor(() -> gifts.getAdapter().getItemCount() == 3);
        // The third pack has not started yet, so its button shows the not-started text.
        assertEquals("未开始", text(row(a, gifts, 2), R.id.button));
        claim(a, gifts, 0, "领取成功");
        TestSupport.waitFor(() -> "已领取".equals(text(row(a, gifts, 0), R.id.button)));
        // Tapping a claimed pack again shows a pointer to the user's pack list instead of claiming
        // twice.
        row(a, gifts, 0).findViewById(R.id.button).performClick();
        assertEquals("请前往我的礼包中查看！", ShadowToast.getTextOfLatestToast());
        claim(a, gifts, 1, "领取成功");
        // A second new user opens the same page; the second pack's last card went to the first
        // user, so this user's claim must get the sold-out answer.
        newUser();
        GameInfoActivity b = open("101");
        RecyclerView other = b.findViewById(R.id.giftbag);
        TestSupport.waitFor(() -> other.getAdapter().getItemCount() == 3);
        claim(b, other, 1, "礼包已领完");
    }

    @Test
    public void commentIsLikedAndUnliked() {
        TestSupport.login();
        GameInfoActivity a = open("101");
        RecyclerView comments = showTab(a, 1).findViewById(R.id.commentlist);
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() > 0);
        // The like count before the first tap; the user may already have liked this comment in an
        // earlier run against the same server.
        int before = Integer.parseInt(text(row(a, comments, 0), R.id.praisenumber));
        row(a, comments, 0).findViewById(R.id.praiseimge).performClick();
        // The first tap may add or remove a like, depending on that earlier state, so only a
        // change of one is required.
        TestSupport.waitFor(() -> Math.abs(Integer.parseInt(text(row(a, comments, 0), R.id.praisenumber)) - before) == 1);
        row(a, comments, 0).findViewById(R.id.praiseimge).performClick();
        // The second tap must bring the count back to where it was.
        TestSupport.waitFor(() -> Integer.parseInt(text(row(a, comments, 0), R.id.praisenumber)) == before);
    }

    @Test
    public void pullDownBeforeTheCommentsTabWasShownReloadsThePage() {
        GameInfoActivity a = open("101");
        SmartRefreshLayout refresh = a.findViewById(R.id.swipeRefreshLayout);
        // A pull down before the comments tab was ever shown must still leave the comments loading
        // once that tab is shown.
        TestSupport.refresh(refresh);
        TestSupport.settle();
        RecyclerView comments = showTab(a, 1).findViewById(R.id.commentlist);
        TestSupport.waitFor(() -> comments.getAdapter().getItemCount() > 0);
    }

    @Test
    public void serversTabListsTheGamesServers() {
        GameInfoActivity a = open("101");
        RecyclerView servers = showTab(a, 2).findViewById(R.id.openservicelist);
        TestSupport.waitFor(() -> servers.getAdapter().getItemCount() == 3);
    }

    @Test
    public void shareCopiesTheLinkAndReportsTheMissingMessenger() {
        GameInfoActivity a = open("101");
        a.findViewById(R.id.share).performClick();
        // The share popup is shown after the tap, so the test waits until the application's shadow
        // records one.
        TestSupport.waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        RecyclerView targets = content.findViewById(R.id.popshare_rv);
        // The first share target needs the messenger app, which is not installed here, so a
        // failure toast must appear.
        row(content, targets, 0).performClick();
        TestSupport.waitFor(() -> "分享失败,微信未安装".equals(ShadowToast.getTextOfLatestToast()));
        // The last target copies the game's register link for 101 to the clipboard and confirms it
        // with a toast.
        row(content, targets, targets.getAdapter().getItemCount() - 1).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("friend_recom_register.html?gid=101"));
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the page of a game as the lists do and waits for its details. */
    private static GameInfoActivity open(String gid) {
        GameInfoActivity a = Robolectric.buildActivity(GameInfoActivity.class, new Intent().putExtra("gameid", gid)).setup().get();
        // A non-empty game name marks that the details have arrived; the settle that follows lets
        // the rest of the page's loads run.
        TestSupport.waitFor(() -> text(a.getWindow().getDecorView(), R.id.gamename).length() > 0);
        TestSupport.settle();
        return a;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * What the system grants on install (network) and after the user accepts (storage), and free
     * space. FileProvider keeps the storage root it first saw for the process; each test has its own.
     */
    /** Taps the page's download button, downloads allowed, and waits until the APK is fetched. */
    private static TextView downloaded(GameInfoActivity a) throws ReflectiveOperationException {
        TextView status = a.findViewById(R.id.download_tv_game_status);
        allowDownloads();
        // The tap starts the download; the wait polls the button until it reads the install label.
        status.performClick();
        TestSupport.waitFor(() -> "安装".contentEquals(status.getText()));
        return status;
    }

    /** Where Aria saves the named game's APK. */
    private static File apk(String game) {
        // The path is the external storage directory, then "cyboxapk" joined with the channel ID,
        // then the game's name with .apk.
        return new File(Environment.getExternalStorageDirectory(), "cyboxapk" + AppConfigModle.getInstance().getChannelID() + "/" + game + ".apk");
    }

    private static void allowDownloads() throws ReflectiveOperationException {
        // Grants the network and storage permissions, so the download is not stopped by a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers 1000 blocks, all free and available, for external storage, so a free-space
        // check sees room for the APK.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // Clears FileProvider's static cache through reflection, so the provider rebuilds its
        // roots from this test's storage directory and not from one an earlier test left behind.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Shows tab i of the activity's pager and returns the tab's view. */
    private static View showTab(FragmentActivity a, int i) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(i, false);
        // Settling lets the pager attach the tab's fragment, so its view exists when it is read by
        // position.
        TestSupport.settle();
        return a.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** Row i of a list, after laying out the screen that holds it. */
    private static View row(Activity a, RecyclerView list, int i) {
        return row(a.getWindow().getDecorView(), list, i);
    }

    private static View row(View root, RecyclerView list, int i) {
        // Measuring and laying out the whole window, not just the list, gives the list its real
        // size within the page.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The scroll takes effect only at the next layout, so the second layout is what binds the
        // holder for position i.
        list.scrollToPosition(i);
        root.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out; the
        // scroll and relayout above are what keep it from being null.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertLogin(Activity a) {
        // Consumes the next started activity, so the next assertLogin checks a new start, not this
        // one.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the claim button of pack row i and waits for the server's answer as a toast. */
    private static void claim(Activity a, RecyclerView gifts, int i, String answer) {
        // Clearing toasts first keeps an earlier answer from satisfying the wait.
        ShadowToast.reset();
        row(a, gifts, i).findViewById(R.id.button).performClick();
        // String.valueOf turns a missing toast into "null", so startsWith can run before any toast
        // appears.
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(answer));
    }

    /** Registers a fresh user by name through RegisterActivity, which logs it in. */
    private static void newUser() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Switches the form, then idles the looper so it can change before the fields below are
        // filled.
        r.findViewById(R.id.registertype).performClick();
        ShadowLooper.idleMainLooper();
        // The nanosecond clock modulo 100000000 gives up to eight digits after "g", so names from
        // different calls differ in practice.
        String name = "g" + System.nanoTime() % 100000000;
        ((EditText) r.findViewById(R.id.username)).setText(name);
        ((EditText) r.findViewById(R.id.password)).setText("123456");
        ((EditText) r.findViewById(R.id.password1)).setText("123456");
        ((CheckBox) r.findViewById(R.id.agreement)).setChecked(true);
        // Submitting with both passwords equal and the agreement checked registers the user.
        r.findViewById(R.id.commit).performClick();
        // Registration is done when the stored user name equals the new name, which shows the new
        // user is logged in.
        TestSupport.waitFor(() -> name.equals(SpUtil.getUserName()));
    }
}
