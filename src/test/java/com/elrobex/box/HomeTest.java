/*
 * Drives SplashActivity and MainActivity's Home tab under Robolectric and polls with
 * TestSupport.waitFor until asynchronous answers reach the views. The splash test checks that a
 * boot page URL is saved and that MainActivity is started. Other tests check that the recommended
 * feed and the H5 page fill their lists, and that H5GameListAdapter and HomeAdapterTwo hide a
 * third label when a reused row is rebound. The rest check that tearing the activity down mid-load
 * throws nothing on the main thread, that a banner still opens its game after a refresh without
 * banners, and that back exits only on a quick second press.
 */
package com.elrobex.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrobex.box.bean.GetImage;
import com.elrobex.box.bean.H5GameListBean;
import com.elrobex.box.bean.HomeGameListBean;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.activity.MainActivity;
import com.elrobex.box.ui.activity.SplashActivity;
import com.elrobex.box.ui.adapter.H5GameListAdapter;
import com.elrobex.box.ui.adapter.HomeAdapterTwo;
import com.elrobex.box.ui.utils.AppUtils;
import com.elrobex.box.ui.utils.SpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Start-up and the Home tab: the splash page, the recommended feed and the H5 list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Called before every test; the banner test edits this server's catalogue and puts it back
        // in a finally block so that later tests see the same data.
        TestSupport.server();
    }

    @Test
    public void splashInitsSavesStartPageAndOpensMain() {
        // setup() runs create, start and resume, so the splash logic is already running when get()
        // returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first-run flag is already cleared when setup returns, before any network answer is
        // awaited.
        assertFalse(SpUtil.isFirst());
        // The boot page URL arrives asynchronously, so the test polls until SpUtil holds a
        // non-empty one.
        TestSupport.waitFor(() -> !SpUtil.getBootPageUrl().isEmpty());
        // A one-element array lets the lambda hand out the intent, because a lambda may only
        // capture effectively final locals; getNextStartedActivity consumes the intent, so it must
        // be kept the first time it is non-null.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void homeFeedFillsBannerNoticesAndList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.id_recycler_list_game_new);
        // Waiting on the adapter count covers the feed request; the later waits cover views filled
        // from other answers.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        TextView notices = main.findViewById(R.id.text);
        TestSupport.waitFor(() -> notices.getText().length() > 0);
        // gamename is looked up on the whole activity, so the first view with that id, in whatever
        // row it sits, must have received text.
        TestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.gamename)).getText().length() > 0);
        RecyclerView hot = main.findViewById(R.id.hengxiang);
        // Checked once, without polling, after the waits above.
        assertTrue(hot.getAdapter().getItemCount() > 0);
    }

    @Test
    public void h5TabListsH5Games() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 of the activity is the Home fragment holding the ViewPager; pager page 1 is
        // the H5 list.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // settle lets the page switch and the child fragment's creation run before the child
        // manager is read.
        TestSupport.settle();
        Fragment h5 = home.getChildFragmentManager().getFragments().get(1);
        RecyclerView list = h5.getView().findViewById(R.id.id_recycler_list_game_new);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    /**
     * A refresh rebinds row 1 of the H5 list and of a home section from a game with three labels
     * to one with two; a section's addData appends to its rows.
     */
    @Test
    public void refreshedRowsKeepNoLabelOfTheirLastGameAndSectionsGrow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed list only serves as a parent ViewGroup for creating rows.
        RecyclerView parent = main.findViewById(R.id.id_recycler_list_game_new);
        // In this list the game at position 1 has three labels, and in the list below it has two,
        // so row 1 is the row whose labels change.
        String three = "[{\"id\":\"105\",\"gamename\":\"萌宠消消乐\",\"label\":\"萌宠,消除\"},"
                + "{\"id\":\"104\",\"gamename\":\"三国烽烟录\",\"label\":\"三国,策略,国战\"}]";
        String two = "[{\"id\":\"105\",\"gamename\":\"萌宠消消乐\",\"label\":\"萌宠,消除\"},"
                + "{\"id\":\"102\",\"gamename\":\"龙渊剑歌\",\"label\":\"仙侠,武侠\"}]";
        // One holder is bound to position 1 of the three-label list and then rebound to the
        // two-label list, as a RecyclerView reuses rows; label3 must then be GONE rather than keep
        // the old text.
        H5GameListAdapter h5 = new H5GameListAdapter(main);
        h5.setData(PromoTest.parse(H5GameListBean.GamelistBean.class, three), new GetImage());
        RecyclerView.ViewHolder row = h5.createViewHolder(parent, 1);
        h5.bindViewHolder(row, 1);
        h5.setData(PromoTest.parse(H5GameListBean.GamelistBean.class, two), new GetImage());
        h5.bindViewHolder(row, 1);
        assertEquals(View.GONE, PromoTest.shown(row.itemView, R.id.label3));
        // HomeAdapterTwo is checked the same way with the section bean type.
        HomeAdapterTwo section = new HomeAdapterTwo(main);
        section.setData(PromoTest.parse(HomeGameListBean.GameListBean.TypeBean.class, three));
        row = section.createViewHolder(parent, 1);
        section.bindViewHolder(row, 1);
        section.setData(PromoTest.parse(HomeGameListBean.GameListBean.TypeBean.class, two));
        section.bindViewHolder(row, 1);
        assertEquals(View.GONE, PromoTest.shown(row.itemView, R.id.label3));
        // addData with the two-game list on top of the two already set gives 2 + 2 = 4, so it
        // appends rather than replaces; the raw cast adapts the parsed list to addData's
        // parameter.
        section.addData((List) PromoTest.parse(HomeGameListBean.GameListBean.TypeBean.class, three));
        assertEquals(4, section.getItemCount());
    }

    @Test
    public void leavingWhileTheHomeListsLoadDropsTheirAnswers() {
        // crashes runs the block and returns what was thrown on the main thread, so an empty list
        // means no late answer failed after destroy.
        List<Throwable> crashes = TestSupport.crashes(() -> {
            // Switching to page 1 without animation starts the H5 page's load as well, so both
            // Home lists have requests in flight when the activity is paused, stopped and
            // destroyed.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            Fragment home = main.get().getSupportFragmentManager().getFragments().get(0);
            ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
            main.pause().stop().destroy();
        });
        // Comparing with an empty list makes a failure print every throwable that was caught.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void aShownBannerStillOpensItsGameAfterARefreshWithoutBanners() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 0 of the Home fragment is the recommended page that holds the banner and the
        // refresh layout.
        Fragment recommend = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        Banner banner = recommend.getView().findViewById(R.id.banner);
        TestSupport.waitFor(() -> banner.getAdapter() != null);
        // Reflection reaches the test server's catalogue JSON; with banners removed, the next
        // refresh answers with none.
        JsonObject catalogue = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(TestSupport.class, "server"), "cat");
        JsonArray banners = catalogue.remove("banners").getAsJsonArray();
        try {
            SmartRefreshLayout refresh = recommend.getView().findViewById(R.id.swipeRefreshLayout);
            TestSupport.refresh(refresh);
            TestSupport.settle();
        } finally {
            // Restoring the array in finally keeps the shared catalogue intact even if the refresh
            // throws.
            catalogue.add("banners", banners);
        }
        // The holder is created and bound by hand at adapter position 1, so the click goes through
        // whatever data the adapter still holds after the refresh.
        RecyclerView.Adapter adapter = banner.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(banner.getViewPager2(), adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        // getRealPosition maps adapter position 1 to an index in the banner data; the last
        // assertion reads the expected gid from the removed array at that index.
        int shown = banner.getAdapter().getRealPosition(1);
        // One guarded click is registered and a second of clock time passes before the real click
        // below.
        AppUtils.checkDoubleClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        holder.itemView.performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameInfoActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(banners.get(shown).getAsJsonObject().get("gid").getAsString(), game.getStringExtra("gameid"));
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the exit hint toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.tip_exit), ShadowToast.getTextOfLatestToast());
        // Three seconds later the earlier press has expired, so the next press counts as a first
        // press again and does not finish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        // The third press comes right after the second, within two seconds, and finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
