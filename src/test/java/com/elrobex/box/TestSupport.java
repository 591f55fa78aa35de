package com.elrobex.box;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.BoxServer;

/**
 * Test support: one stand-in server for the whole run (the app reads its address once, from the
 * "box.server" setting), and waiting for answers on the main looper.
 */
public class TestSupport {
    /**
     * Started once per test JVM and never stopped, so every test shares one server and whatever
     * state earlier tests left on it.
     */
    private static BoxServer server;

    /** Starts the stand-in server once and points the app's setting at it. */
    public static synchronized String server() {
        // ButterKnife's click debounce is static and lifted by a posted task, which is dropped
        // when a test ends first; every later click would then be ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The app reads "box.server" only once, so the property is set on the first start alone
        // and the URL never changes afterwards.
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port.
                server = BoxServer.start(0);
            } catch (IOException e) {
                // server stays null here, so the next call tries to start it again.
                throw new IllegalStateException(e);
            }
            System.setProperty("box.server", server.url());
        }
        return server.url();
    }

    /** Runs step while the server answers every route with a failure, then lets answers arrive. */
    public static void outage(Runnable step) {
        server();
        // down is cleared in finally, so a failing step does not leave later tests facing an
        // outage.
        server.down = true;
        try {
            step.run();
            // settle runs before the flag is cleared, so answers to what step asked for arrive
            // during the outage.
            settle();
        } finally {
            server.down = false;
        }
    }

    /**
     * Runs step, lets answers arrive, and returns what failed on the main thread meanwhile (on a
     * phone, an uncaught error there ends the app).
     */
    public static List<Throwable> crashes(Runnable step) {
        List<Throwable> crashes = new ArrayList<>();
        // The handler collects errors that RxJava has no other place to deliver. reset() clears
        // every RxJava hook, not only this one, so later tests get the defaults back.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            step.run();
            settle();
        } finally {
            RxJavaPlugins.reset();
        }
        return crashes;
    }

    /** Logs the catalogue's demo user in through LoginActivity. */
    public static void login() {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("demo");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.commit).performClick();
        // The login counts as done only once SpUtil says so, which takes up to about 20 s.
        waitFor(SpUtil::isLoggedIn);
    }

    /**
     * Taps v, once reach has found that a user could, a second later on the fake clock, so that no
     * double-tap guard (AppUtils' or the screen transition's) takes it for a repeat, and runs the
     * main looper once.
     */
    public static void tap(View v) {
        reach(v);
        AppUtils.checkDoubleClick();
        // This also moves the fake clock on by one second and runs the tasks that fall due.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.performClick();
        // Runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless a user could tap v: once its screen is laid out at phone size (411x891 dp) and
     * v is scrolled into view, v is shown, has a width and a height, and shows a text, an image or
     * a background.
     */
    public static void reach(View v) {
        View root = v.getRootView();
        float dp = root.getResources().getDisplayMetrics().density;
        // For example, at density 2.625 this gives 411 × 2.625 = 1078.875, which rounds to 1079,
        // and 891 × 2.625 = 2338.875, which rounds to 2339.
        int width = Math.round(411 * dp), height = Math.round(891 * dp);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // immediate=true scrolls without animation, so the bounds below are already final.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        // v needs an id, since a view without one makes getResourceEntryName throw.
        String name = v.getResources().getResourceEntryName(v.getId());
        // v's bounds in each parent in turn, clipped to it (a dialog's window may not be laid out
        // yet, so the window's own clip is not asked)
        Rect seen = new Rect(0, 0, v.getWidth(), v.getHeight());
        // The loop stops at root, whose parent is not a View, or as soon as nothing of v is left
        // visible.
        for (View c = v; c != root && !seen.isEmpty(); c = (View) c.getParent()) {
            View parent = (View) c.getParent();
            // Moves the rectangle into the parent's coordinates. For example, top 1500 in a parent
            // scrolled by 1200 gives top 300.
            seen.offset(c.getLeft() - parent.getScrollX(), c.getTop() - parent.getScrollY());
            // intersect leaves seen unchanged when there is no overlap, so it has to be emptied by
            // hand.
            if (!seen.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                seen.setEmpty();
            }
        }
        if (!v.isShown() || seen.isEmpty()) {
            throw new AssertionError(name + " is out of reach");
        }
        if (v.getBackground() == null && !(v instanceof TextView && ((TextView) v).getText().length() > 0)
                && !(v instanceof ImageView && ((ImageView) v).getDrawable() != null)) {
            throw new AssertionError(name + " shows nothing");
        }
    }

    /**
     * Pulls the list down: calls the refresh listener that the screen set, as under Robolectric the
     * layout's own gesture and auto refresh don't reach it.
     */
    public static void refresh(SmartRefreshLayout layout) {
        // These are private fields read by name. If the screen set no listener, getField returns
        // null and the call throws.
        ReflectionHelpers.<OnRefreshListener>getField(layout, "mRefreshListener").onRefresh(layout);
    }

    /** Pulls the list up: calls the load-more listener that the screen set, as refresh does. */
    public static void loadMore(SmartRefreshLayout layout) {
        ReflectionHelpers.<OnLoadMoreListener>getField(layout, "mLoadMoreListener").onLoadMore(layout);
    }

    /** Runs the main looper until the condition holds, for at most twenty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked before each round, so it may already hold with no idling. 1000
        // rounds × 20 ms of sleep is about 20 s, plus the time spent running the looper.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }

    /** Lets answers that are under way arrive: runs the main looper for about two seconds. */
    public static void settle() {
        // Always runs all 100 rounds, about 2 s, even when nothing is pending.
        for (int i = 0; i < 100; i++) {
            idle();
        }
    }

    private static void idle() {
        try {
            // The real sleep lets background threads, such as network calls, make progress. idle()
            // only runs what is already posted to the main looper.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the TextViews below root that are on screen, laid out anew first. */
    public static List<String> texts(View root) {
        // This reuses the current size, so root must already have been laid out. At 0×0, nothing
        // counts as on screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is hidden or clipped out entirely is skipped together with all of its
        // children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Texts are collected depth first, each parent before its children, and empty texts are
        // left out.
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
