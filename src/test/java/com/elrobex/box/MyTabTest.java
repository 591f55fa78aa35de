/*
 * Exercises MyFragment, MainActivity's fifth tab, and the activities it opens. Each test runs
 * logged out, logged in through TestSupport.login(), or as a user created by
 * AccountTest.newUser(). The helpers here are shared: myTab switches the pager and waits for the
 * points view to get text, open taps a view and builds the activity it started, and fetch
 * downloads a URL so an uploaded avatar and the H5 pages can be checked. Profile edits and the
 * message badge are checked after the screens that show them are paused and resumed. The H5 test
 * calls methods of the WebView's cybox JavaScript interface through reflection and checks which
 * screen or popup each call opens.
 */
package com.elrobex.box;

import static com.elrobex.box.AccountTest.click;
import static com.elrobex.box.AccountTest.next;
import static com.elrobex.box.AccountTest.set;
import static com.elrobex.box.AccountTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrobex.box.http.SdkApi;
import com.elrobex.box.ui.activity.AppliedManagementActivity;
import com.elrobex.box.ui.activity.BindPhoneActivity;
import com.elrobex.box.ui.activity.CertificationActivity;
import com.elrobex.box.ui.activity.Consumption_Activity;
import com.elrobex.box.ui.activity.Edite_Info_Activity;
import com.elrobex.box.ui.activity.IntegralActivity;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.activity.MainActivity;
import com.elrobex.box.ui.activity.MessageActivity;
import com.elrobex.box.ui.activity.MessageDetailsActivity;
import com.elrobex.box.ui.activity.SettingActivity;
import com.elrobex.box.ui.activity.TrumpetActivity;
import com.elrobex.box.ui.activity.WebViewActivity;
import com.elrobex.box.ui.fragment.MyFragment;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.view.InvestPopup;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

import okio.Okio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The My tab (MainActivity's fifth tab) and the screens it opens: profile, points, spending,
 * sub-accounts, phone, real name, messages and the H5 pages with their "cybox" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** MainActivity's My tab, shown, once its profile has been filled in (logged in) or reset (logged out). */
    static MyFragment myTab(ActivityController<MainActivity> main) {
        ((ViewPager) main.get().findViewById(R.id.viewpager)).setCurrentItem(4, false);
        // The points view receives text in both the logged-in and logged-out states, so waiting
        // for it is how the helper knows the profile was filled in or reset.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                TextView coin = f.getView().findViewById(R.id.coin);
                TestSupport.waitFor(() -> coin.getText().length() > 0);
                return (MyFragment) f;
            }
        }
        // Reached only when no attached fragment is a MyFragment.
        throw new AssertionError("no My tab");
    }

    /**
     * The controller is dropped here, so tests that need pause and resume build MainActivity
     * themselves and use the other overload.
     */
    static MyFragment myTab() {
        return myTab(Robolectric.buildActivity(MainActivity.class).setup());
    }

    static String tabText(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }


    /** Taps id on the My tab and builds the activity it starts. */
    static <T extends Activity> T open(MyFragment my, int id, Class<T> type) {
        TestSupport.tap(my.getView().findViewById(id));
        return next(my.getActivity(), type);
    }

    static <T extends Activity> T open(int id, Class<T> type) {
        return open(myTab(), id, type);
    }

    /**
     * Reads every byte of the URL's stream through Okio; try-with-resources closes the stream even
     * when reading fails.
     */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

    @Test
    public void loggedInTabShowsTheUserCentre() {
        TestSupport.login();
        MyFragment my = myTab();
        // Expected profile values for the account that TestSupport.login() sets up.
        assertEquals("积分：120", tabText(my, R.id.coin));
        assertEquals("盒子玩家", tabText(my, R.id.username));
        assertEquals("每天都要开心", tabText(my, R.id.qianming));
    }

    @Test
    public void loggedOutEveryTapOpensLogin() {
        MyFragment my = myTab();
        assertEquals("未登录", tabText(my, R.id.username));
        // Each of these four views must send a logged-out user to LoginActivity;
        // getNextStartedActivity consumes each intent, so every pass sees only the intent from its
        // own tap.
        for (int id : new int[]{R.id.setting, R.id.qiandao, R.id.renzheng, R.id.r2}) {
            click(my.getView().findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(my.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pointsListTheCoinLog() {
        TestSupport.login();
        IntegralActivity a = open(R.id.integrallayout, IntegralActivity.class);
        assertEquals("积分：120", text(a, R.id.zongjifen));
        RecyclerView list = a.findViewById(R.id.recylist);
        // The coin log loads after the screen opens, so the row count is polled until it reaches
        // 4.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void spendingListsThePayments() {
        TestSupport.login();
        RecyclerView list = open(R.id.xiaofeijilv, Consumption_Activity.class).findViewById(R.id.recylist);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The payment's name must appear among the texts under the list's root view.
        assertTrue(TestSupport.texts(list.getRootView()).contains("月卡"));
    }

    @Test
    public void subAccountsListTheTrumpets() {
        TestSupport.login();
        RecyclerView list = open(R.id.trumpet, TrumpetActivity.class).findViewById(R.id.recylist);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.texts(list.getRootView()).contains("星河小号1"));
    }

    @Test
    public void bindPhoneWithTheSmsCodeStoresIt() {
        AccountTest.newUser();
        BindPhoneActivity b = open(R.id.bindphone, BindPhoneActivity.class);
        String phone = "137" + AccountTest.fresh();
        set(b, R.id.phonenumber, phone);
        set(b, R.id.verificationcode, AccountTest.smsCode(phone, () -> click(b.findViewById(R.id.timecode))));
        click(b.findViewById(R.id.commit));
        // A successful bind finishes the activity; the stored phone is read only after that.
        TestSupport.waitFor(b::isFinishing);
        assertEquals(phone, SpUtil.getPhone());
    }

    @Test
    public void certificationSetsTheFlag() {
        AccountTest.newUser();
        CertificationActivity c = open(R.id.renzheng, CertificationActivity.class);
        set(c, R.id.realname, "张三");
        set(c, R.id.idcard, "11010119900307123X");
        click(c.findViewById(R.id.commit));
        TestSupport.waitFor(c::isFinishing);
        // The verification flag is stored as the string "1".
        assertEquals("1", SpUtil.getIdcardverify());
    }

    @Test
    public void wrongSmsCodeAndBadIdNumberAreRefused() {
        AccountTest.newUser();
        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        String phone = "137" + AccountTest.fresh();
        set(b, R.id.phonenumber, phone);
        String code = AccountTest.smsCode(phone, () -> click(b.findViewById(R.id.timecode)));
        set(b, R.id.verificationcode, code.equals("000000") ? "111111" : "000000");
        click(b.findViewById(R.id.commit));
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        CertificationActivity c = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        set(c, R.id.realname, "张三");
        set(c, R.id.idcard, "1234");
        click(c.findViewById(R.id.commit));
        TestSupport.waitFor(() -> "身份证号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither screen finishes, and nothing is stored: the phone stays empty and the flag stays
        // "0".
        assertFalse(b.isFinishing() || c.isFinishing());
        assertEquals("", SpUtil.getPhone());
        assertEquals("0", SpUtil.getIdcardverify());
    }

    @Test
    public void editNicknameAndSignatureFromTheProfile() {
        String name = AccountTest.newUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MyFragment my = myTab(main);
        TestSupport.tap(my.getView().findViewById(R.id.setting));
        // The profile screen is built from the intent that the setting tap started, and its
        // controller is kept so it can be paused and resumed later.
        ActivityController<AppliedManagementActivity> pc = Robolectric.buildActivity(AppliedManagementActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        AppliedManagementActivity p = pc.get();
        assertEquals(name, text(p, R.id.username));
        String[] values = {"新昵称", "新的签名"};
        int[] ids = {R.id.username, R.id.qianming};
        // Each pass taps a field on the profile screen, edits it in Edite_Info_Activity, saves
        // with sharebut and waits for the editor to finish.
        for (int i = 0; i < 2; i++) {
            click(p.findViewById(ids[i]));
            Edite_Info_Activity e = next(p, Edite_Info_Activity.class);
            set(e, R.id.editext, values[i]);
            click(e.findViewById(R.id.sharebut));
            TestSupport.waitFor(e::isFinishing);
        }
        // The profile screen is paused and resumed, then the My tab's activity, and each is polled
        // for both new values.
        pc.pause().resume();
        TestSupport.waitFor(() -> text(p, R.id.username).equals("新昵称") && text(p, R.id.qianming).equals("新的签名"));
        main.pause().resume();
        TestSupport.waitFor(() -> tabText(my, R.id.username).equals("新昵称") && tabText(my, R.id.qianming).equals("新的签名"));
    }

    @Test
    public void avatarUploadSettingsAndLogout() throws Exception {
        AccountTest.newUser();
        MyFragment my = myTab();
        AppliedManagementActivity p = open(my, R.id.appliedmanag, AppliedManagementActivity.class);
        // The avatar tap must start an ACTION_GET_CONTENT picker.
        click(p.findViewById(R.id.handimage));
        Intent pick = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://media/picked/1");
        // Seven bytes are registered as the picked content; after the upload, fetching the new
        // header URL must return exactly these bytes.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        shadowOf(p.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        // The old URL is kept so the wait below ends once SpUtil holds a different one.
        String before = SpUtil.getHeaderUrl();
        // receiveResult delivers the picker's result with the picked URI, as if the user had
        // chosen it.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        TestSupport.waitFor(() -> !SpUtil.getHeaderUrl().equals(before));
        assertArrayEquals(png, fetch(SpUtil.getHeaderUrl()));
        click(p.findViewById(R.id.settinglayout));
        next(p, SettingActivity.class);
        // The logout view is on the profile screen; the asserts right after the click require
        // logout, finishing and the reset of the My tab to happen before click returns.
        click(p.findViewById(R.id.logout));
        assertFalse(SpUtil.isLoggedIn());
        assertTrue(p.isFinishing());
        assertEquals("未登录", tabText(my, R.id.username));
    }

    @Test
    public void messagesOpenAndMarkReadAndTheBadgeCounts() {
        AccountTest.newUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MyFragment my = myTab(main);
        // The count asked for on the first resume may arrive before the tabs exist; each resume
        // asks again.
        main.pause().resume();
        // A new user starts with three unread messages.
        TestSupport.waitFor(() -> tabText(my, R.id.messagenumber).equals("3"));
        MessageActivity m = open(my, R.id.messagelayout, MessageActivity.class);
        RecyclerView list = m.findViewById(R.id.recylist);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        TestSupport.texts(list);
        View open = list.getChildAt(0).findViewById(R.id.back);
        // The row's back view must have been laid out with a width before it is clicked.
        assertTrue(open.getWidth() > 0);
        click(open);
        MessageDetailsActivity d = next(m, MessageDetailsActivity.class);
        TestSupport.waitFor(() -> text(d, R.id.title).length() > 0);
        // The detail screen must show the same title as the first row.
        assertEquals(((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString(), text(d, R.id.title));
        main.pause().resume();
        // Opening one message marks it read, so after the next resume the badge drops from 3 to 2.
        TestSupport.waitFor(() -> tabText(my, R.id.messagenumber).equals("2"));
    }

    @Test
    public void h5PagesAndTheirBridge() throws Exception {
        TestSupport.login();
        MyFragment my = myTab();
        // pages and ids run in parallel: tapping ids[i] must load the H5 page pages[i] under the
        // API base URL, and the fetched page must contain the screen's title inside an h3.
        String[] pages = {"kefu", "sign", "welfare", "welfare1", "mylb"};
        int[] ids = {R.id.customer_service, R.id.qiandao, R.id.friend, R.id.task, R.id.giftbaglayout};
        // The last WebViewActivity opened is kept so its bridge can be reached after the loop.
        WebViewActivity web = null;
        for (int i = 0; i < ids.length; i++) {
            web = open(my, ids[i], WebViewActivity.class);
            String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(SdkApi.BASE_URL + "Api/H5sdk/" + pages[i] + ".html?"));
            assertTrue(new String(fetch(url), "UTF-8").contains("<h3>" + text(web, R.id.tiltle) + "</h3>"));
        }
        // cybox is the name under which the WebView registered its JavaScript interface.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("cybox");
        Class<?>[] screens = {BindPhoneActivity.class, CertificationActivity.class};
        String[] calls = {"bindPhone", "intentCertification"};
        for (int i = 0; i < 2; i++) {
            // getMethod finds only public methods; setAccessible lets invoke succeed even when the
            // declaring class itself is not public.
            Method call = bridge.getClass().getMethod(calls[i]);
            call.setAccessible(true);
            call.invoke(bridge);
            // Each bridge call must start its matching screen: bindPhone opens BindPhoneActivity
            // and intentCertification opens CertificationActivity.
            next(web, screens[i].asSubclass(Activity.class));
        }
        Method invite = bridge.getClass().getMethod("inviteFriends");
        invite.setAccessible(true);
        invite.invoke(bridge);
        // settle lets the popup be shown before the latest popup window is read from the
        // application's shadow.
        TestSupport.settle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof InvestPopup);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
