package com.elrobex.box;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.SpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.BoxServer;

/**
 * Test support: one stand-in server for the whole run (the app reads its address once, from the
 * "box.server" setting), and waiting for answers on the main looper.
 */
public class TestSupport {
    private static BoxServer server;

    /** Starts the stand-in server once and points the app's setting at it. */
    public static synchronized String server() {
        // ButterKnife's click debounce is static and lifted by a posted task, which is dropped
        // when a test ends first; every later click would then be ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            try {
                server = BoxServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("box.server", server.url());
        }
        return server.url();
    }

    /** Logs the catalogue's demo user in through LoginActivity. */
    public static void login() {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("demo");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.commit).performClick();
        waitFor(SpUtil::isExit);
    }

    /**
     * Taps v a second later on the fake clock, so that no double-tap guard (AppUtils' or the
     * screen transition's) takes it for a repeat, and runs the main looper once.
     */
    public static void tap(View v) {
        AppUtils.checkDoubleClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most twenty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }

    /** Lets answers that are under way arrive: runs the main looper for about two seconds. */
    public static void settle() {
        for (int i = 0; i < 100; i++) {
            idle();
        }
    }

    private static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the TextViews below root that are on screen, laid out anew first. */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
