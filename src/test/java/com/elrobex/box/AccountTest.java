/*
 * Robolectric tests drive the account activities end to end against the server that
 * TestSupport.server starts. They fill fields, click through TestSupport.reach and wait for
 * asynchronous replies by polling SpUtil, the latest toast or an activity's finishing. Helpers
 * make accounts with names from fresh so that runs don't collide, read SMS codes from what the
 * server prints to System.out, and follow started intents into the next activity. Login state
 * lives in SpUtil's shared preferences across tests, so relogin clears the session before it logs
 * in.
 */
package com.elrobex.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elrobex.box.customer.AgreementDialog;
import com.elrobex.box.http.SdkApi;
import com.elrobex.box.ui.activity.ChangePasswordActivity;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.activity.RegisterActivity;
import com.elrobex.box.ui.activity.RetrievePasswordActivity;
import com.elrobex.box.ui.activity.WebViewActivity;
import com.elrobex.box.ui.utils.SpUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens reached from LoginActivity: login, register (phone and user-name mode),
 * password reset and password change.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Counter shared by every fresh call in the JVM; never reset.
     */
    private static int seq;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    static String fresh() {
        // Seconds mod 1000000, times 100, plus seq mod 100: with second 123456 and seq 7 this
        // gives "12345607". That is always 8 digits, and names stay distinct for up to 100 calls
        // in the same second.
        return String.format("%08d", (System.currentTimeMillis() / 1000 % 1000000) * 100 + seq++ % 100);
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks v, once TestSupport.reach has found that a user could, and runs the main looper once,
     * which re-enables ButterKnife's click debouncing.
     */
    static void click(View v) {
        TestSupport.reach(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity a started last, built from that intent after checking its class. */
    static <T extends Activity> T next(Activity a, Class<T> type) {
        // getNextStartedActivity consumes the intent and gives null when none was started, which
        // fails here with a NullPointerException.
        Intent i = shadowOf(a).getNextStartedActivity();
        // Checks the target class before building it, so a wrong screen fails with a clear
        // assertion.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Runs send and returns the code the stand-in SMS gateway printed for mobile. */
    static String smsCode(String mobile, Runnable send) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // A one-slot array lets the polling lambda hand its match back out.
        Matcher[] m = new Matcher[1];
        // Autoflush makes the server's prints reach buf at once, so the poll can see them.
        System.setOut(new PrintStream(buf, true));
        try {
            send.run();
            // Scans the whole buffer each poll: "to 13900000001: 654321" yields 654321, as the
            // regex needs the number, then non-digits, then six digits.
            TestSupport.waitFor(() -> (m[0] = Pattern.compile("to " + mobile + "\\D+(\\d{6})").matcher(buf.toString())).find());
        } finally {
            // Restored in finally so a timeout in waitFor doesn't leave System.out captured for
            // later tests.
            System.setOut(out);
        }
        return m[0].group(1);
    }

    /** Registers a fresh account in user-name mode (password "pw1234"), which logs it in; returns its name. */
    static String newUser() {
        String name = "u" + fresh();
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(r.findViewById(R.id.registertype));
        set(r, R.id.username, name);
        set(r, R.id.password, "pw1234");
        set(r, R.id.password1, "pw1234");
        ((CheckBox) r.findViewById(R.id.agreement)).setChecked(true);
        click(r.findViewById(R.id.commit));
        // Both values are checked because the reply arrives asynchronously and sets the name and
        // the flag.
        TestSupport.waitFor(() -> name.equals(SpUtil.getUserName()) && SpUtil.isLoggedIn());
        return name;
    }

    /** Registers a fresh phone in phone mode from the login screen's link, with the SMS code; returns the phone. */
    static String phoneUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.register));
        // The register link starts RegisterActivity from login, and next follows that intent.
        RegisterActivity r = next(login, RegisterActivity.class);
        String phone = "139" + fresh();
        set(r, R.id.phonenumber, phone);
        set(r, R.id.verificationcode, smsCode(phone, () -> click(r.findViewById(R.id.timecode))));
        // After sending the code, the send button shows a countdown, checked through its text's
        // suffix.
        assertTrue(text(r, R.id.timecode).endsWith("秒后可重新发送"));
        set(r, R.id.password, "pw1234");
        ((CheckBox) r.findViewById(R.id.agreement)).setChecked(true);
        click(r.findViewById(R.id.commit));
        TestSupport.waitFor(() -> phone.equals(SpUtil.getPhone()) && SpUtil.isLoggedIn());
        // A phone registration closes both the register screen and the login screen that opened
        // it.
        assertTrue(r.isFinishing() && login.isFinishing());
        return phone;
    }

    /** Logs out as the profile screen does and logs in again through LoginActivity. */
    static LoginActivity relogin(String name, String password) {
        // Empty values clear the session; later tests rely on this leaving isLoggedIn false.
        LoginActivity.saveSession("", "", "", "", "", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set(login, R.id.username, name);
        set(login, R.id.password, password);
        click(login.findViewById(R.id.commit));
        return login;
    }

    @Test
    public void loginStoresTheSessionAndCloses() {
        // The server knows this account with user id 10001 and the phone checked below.
        LoginActivity login = relogin("demo", "123456");
        TestSupport.waitFor(SpUtil::isLoggedIn);
        assertEquals("10001", SpUtil.getUserId());
        assertEquals("13800138000", SpUtil.getPhone());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // Empty fields are caught on the device in the order user name, then password, so these
        // toasts need no waiting, unlike the server's wrong-password reply.
        LoginActivity login = relogin("", "");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        set(login, R.id.username, "demo");
        click(login.findViewById(R.id.commit));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        set(login, R.id.password, "wrong");
        click(login.findViewById(R.id.commit));
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SpUtil.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerByPhoneWithTheSmsCodeLogsIn() {
        // phoneUser makes all the flow's assertions; this only adds that a user id was stored.
        phoneUser();
        assertFalse(SpUtil.getUserId().isEmpty());
    }

    @Test
    public void registerByUserNameLogsIn() {
        String name = newUser();
        // A user-name registration stores the name as the nickname too.
        assertEquals(name, SpUtil.getNick());
    }

    @Test
    public void registerRefusesMismatchAndUntickedAgreementAndLinksTheAgreement() {
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(r.findViewById(R.id.registertype));
        set(r, R.id.username, "u" + fresh());
        set(r, R.id.password, "pw1234");
        set(r, R.id.password1, "pw12345");
        // The password match is checked before the agreement box, so the agreement toast only
        // appears once the passwords agree.
        click(r.findViewById(R.id.commit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        set(r, R.id.password1, "pw1234");
        click(r.findViewById(R.id.commit));
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        // Lets pending work run before checking that the refused form logged nobody in.
        TestSupport.settle();
        assertFalse(SpUtil.isLoggedIn());
        click(r.findViewById(R.id.useragreement));
        WebViewActivity page = next(r, WebViewActivity.class);
        // The agreement link opens WebViewActivity on the agreement page under SdkApi.BASE_URL.
        assertEquals(SdkApi.BASE_URL + "Api/H5sdk/user_agreement.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The consent dialog closes on either button and tells its listener which one. */
    @Test
    public void agreementDialogReportsConfirmAndCancel() {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StringBuilder said = new StringBuilder();
        // Confirm runs first, then cancel; the space in "confirm " joins the two into the expected
        // "confirm cancel".
        for (int id : new int[]{R.id.confirm, R.id.cancel_button}) {
            AgreementDialog dialog = new AgreementDialog(host).setOnClickBottomListener(new AgreementDialog.OnClickBottomListener() {
                @Override
                public void onCancelClick() {
                    said.append("cancel");
                }

                @Override
                public void onConfirmClick() {
                    said.append("confirm ");
                }
            });
            dialog.show();
            // The dialog's title view is a WebView that loads the privacy policy page.
            assertEquals(SdkApi.BASE_URL + "Api/H5sdk/privacy_policy.html", shadowOf((WebView) dialog.findViewById(R.id.title)).getLastLoadedUrl());
            click(dialog.findViewById(id));
            assertFalse(dialog.isShowing());
        }
        assertEquals("confirm cancel", said.toString());
    }

    @Test
    public void resetPasswordWithTheSmsCode() {
        String phone = phoneUser();
        // phoneUser left the session logged in; this clears it and gives a login screen whose
        // empty commit only raises a toast.
        LoginActivity login = relogin("", "");
        click(login.findViewById(R.id.forget));
        RetrievePasswordActivity rp = next(login, RetrievePasswordActivity.class);
        set(rp, R.id.phonenumber, phone);
        set(rp, R.id.verificationcode, smsCode(phone, () -> click(rp.findViewById(R.id.timecode))));
        set(rp, R.id.newpassword, "newpw1");
        click(rp.findViewById(R.id.commit));
        TestSupport.waitFor(rp::isFinishing);
        // The phone number serves as the login name, with the new password.
        relogin(phone, "newpw1");
        TestSupport.waitFor(SpUtil::isLoggedIn);
    }

    @Test
    public void changePasswordThenLogsInWithTheNewOne() {
        String name = newUser();
        // newUser logged in, so the profile tab's change-password entry can open this screen.
        ChangePasswordActivity c = MyTabTest.open(R.id.changepassword, ChangePasswordActivity.class);
        set(c, R.id.oldpassword, "pw1234");
        set(c, R.id.newpassword, "pw5678");
        set(c, R.id.newpassword1, "pw5678");
        click(c.findViewById(R.id.commit));
        TestSupport.waitFor(c::isFinishing);
        relogin(name, "pw5678");
        TestSupport.waitFor(SpUtil::isLoggedIn);
    }

    @Test
    public void changePasswordRefusesMismatchAndAWrongOldPassword() {
        // ChangePasswordActivity is built straight away, so the session needs a logged-in user
        // first.
        TestSupport.login();
        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        set(c, R.id.oldpassword, "wrong");
        set(c, R.id.newpassword, "pw5678");
        set(c, R.id.newpassword1, "pw567");
        click(c.findViewById(R.id.commit));
        // The mismatch is caught on the device at once; the wrong old password below comes back
        // from the server, so that check waits.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        set(c, R.id.newpassword1, "pw5678");
        click(c.findViewById(R.id.commit));
        TestSupport.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.isFinishing());
    }
}
