/*
 * Covers the promotion screens by hosting their fragments in a bare FragmentActivity, or by
 * building their activities with a type extra, and then counting rows once the test server has
 * answered. The helpers are shared: host attaches a fragment, rows polls until a list has items,
 * parse reads JSON into beans with Gson, and rebound binds one holder to two positions. With
 * rebound, the tests check that a reused row drops the tags, labels or rebate of its first game.
 * Other tests make the server fail through TestSupport.outage and then retry, or remove a page
 * before its answer arrives and expect nothing to be thrown on the main thread. The trial-play
 * test swaps the activity's userService to record the page and name of each request.
 */
package com.elrobex.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.bean.ApiWelfareBean;
import com.elrobex.box.bean.EarnmoneyBean;
import com.elrobex.box.http.api.UserService;
import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.activity.PopularityActivity;
import com.elrobex.box.ui.activity.TheFistActivity;
import com.elrobex.box.ui.activity.TrialPlayActivity;
import com.elrobex.box.ui.adapter.WelfareAdapter2;
import com.elrobex.box.ui.fragment.BoutiqueFragment;
import com.elrobex.box.ui.fragment.DiscountFragment;
import com.elrobex.box.ui.fragment.HomeGameListFragment;
import com.elrobex.box.ui.fragment.HomeGameListFragment1;
import com.elrobex.box.ui.fragment.HomeGameListFragment2;
import com.elrobex.box.ui.fragment.WelfareFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * The promotion screens: rebates, featured lists, trial play, the promo pages and the top lists.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** Hosts the fragment in a plain activity and returns its view of the given id. */
    static <V extends View> V host(Fragment fragment, int id) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when findViewById
        // runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView().findViewById(id);
    }

    /**
     * Hosts the fragment and closes it again before its first answer arrives, and returns what
     * then failed on the main thread (on a phone, an uncaught error there ends the app).
     */
    static List<Throwable> leftBeforeTheAnswer(Fragment fragment) {
        return TestSupport.crashes(() -> {
            host(fragment, android.R.id.content);
            // what the page posted for itself runs first, as it would before a user could leave
            shadowOf(Looper.getMainLooper()).idle();
            // commitNow removes the fragment at once, while its request is still in flight.
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        });
    }

    static int rows(RecyclerView list) {
        // Polls until at least one row exists and then returns the count at that moment.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /** Rows of the given bean type read from JSON, as the server sends them. */
    static <T> List<T> parse(Class<T> type, String json) {
        // TypeToken.getParameterized builds the runtime type List<type>, so Gson creates beans of
        // the given class rather than generic maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /** A row of the adapter bound to position from and then, recycled, to position to. */
    static View rebound(RecyclerView.Adapter adapter, ViewGroup parent, int type, int from, int to) {
        // One holder is created and bound twice, the way a RecyclerView reuses a holder when rows
        // scroll.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, type);
        adapter.bindViewHolder(holder, from);
        adapter.bindViewHolder(holder, to);
        return holder.itemView;
    }

    static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void recycledRowsKeepNoTagOrRebateOfTheirLastGame() {
        RecyclerView discounts = host(new DiscountFragment(), R.id.discountlistview);
        assertEquals(6, rows(discounts));
        // Row 1 and then row 2 are bound into the same holder; row 2's game must leave tag3 GONE.
        View row = rebound(discounts.getAdapter(), discounts, 0, 1, 2);
        assertEquals("龙渊剑歌", ((TextView) row.findViewById(R.id.gamename)).getText().toString());
        assertEquals(View.GONE, shown(row, R.id.tag3));
        // Type 2 selects the rebate list that rebateListsByType expects to hold 4 rows.
        Intent intent = new Intent().putExtra("type", 2);
        RecyclerView rebates = Robolectric.buildActivity(TheFistActivity.class, intent).setup().get().findViewById(R.id.recylist);
        assertEquals(4, rows(rebates));
        row = rebound(rebates.getAdapter(), rebates, 0, 0, 1);
        assertEquals("卡牌奇兵", ((TextView) row.findViewById(R.id.gamename)).getText().toString());
        assertEquals(View.GONE, shown(row, R.id.bili));
        // WelfareAdapter2 is filled directly with two parsed games, one with three labels and one
        // with two; the rebate list only serves as the parent view.
        WelfareAdapter2 welfare = new WelfareAdapter2(rebates.getContext());
        welfare.loadData(parse(ApiWelfareBean.ListBeanX.ListBean.class, "[{\"id\":\"104\",\"gamename\":\"三国烽烟录\",\"label\":\"三国,策略,国战\"},"
                + "{\"id\":\"102\",\"gamename\":\"龙渊剑歌\",\"label\":\"仙侠,武侠\"}]"));
        row = rebound(welfare, rebates, 0, 0, 1);
        assertEquals(View.GONE, shown(row, R.id.tag3));
    }

    @Test
    public void rebateListsByType() {
        // Both arrays are indexed by type; index 0 is unused because the loop starts at 1.
        int[] sizes = {0, 3, 4};
        for (int type = 1; type <= 2; type++) {
            Intent intent = new Intent().putExtra("type", type);
            TheFistActivity fist = Robolectric.buildActivity(TheFistActivity.class, intent).setup().get();
            assertEquals(sizes[type], rows(fist.findViewById(R.id.recylist)));
            assertEquals(type == 1 ? "返利活动" : "充值返利", ((TextView) fist.findViewById(R.id.tiltle)).getText().toString());
        }
    }

    @Test
    public void featuredListsByType() {
        String[] titles = {"", "人气榜", "今日首发", "送首充", "送VIP"};
        // Types 1 to 4 give 10, 8, 5 and 3 rows, each under its own title.
        int[] sizes = {0, 10, 8, 5, 3};
        for (int type = 1; type <= 4; type++) {
            Intent intent = new Intent().putExtra("type", type);
            PopularityActivity list = Robolectric.buildActivity(PopularityActivity.class, intent).setup().get();
            assertEquals(sizes[type], rows(list.findViewById(R.id.recylist)));
            assertEquals(titles[type], ((TextView) list.findViewById(R.id.tiltle)).getText().toString());
        }
    }

    @Test
    public void trialPlaySearchesAndOpensTheGame() {
        TrialPlayActivity trial = Robolectric.buildActivity(TrialPlayActivity.class).setup().get();
        RecyclerView list = trial.findViewById(R.id.trecylist);
        assertEquals(3, rows(list));
        ((EditText) trial.findViewById(R.id.seach)).setText("暗影");
        // The search narrows the three games to one, whose id 106 must reach GameInfoActivity as
        // the gameid extra.
        TestSupport.tap(trial.findViewById(R.id.seachbut));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        VoucherTest.tapRow(trial, list, 0);
        Intent next = shadowOf(trial).getNextStartedActivity();
        assertEquals(GameInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("106", next.getStringExtra("gameid"));
    }

    /** Loading more after a search asks for the next page of the same search. */
    @Test
    public void trialPlayLoadsMoreOfTheSearch() {
        TrialPlayActivity trial = Robolectric.buildActivity(TrialPlayActivity.class).setup().get();
        RecyclerView list = trial.findViewById(R.id.trecylist);
        assertEquals(3, rows(list));
        List<String> asked = new ArrayList<>();
        // The public userService field is replaced by a subclass that records each earnmoney
        // call's page and name and then calls UserService's own earnmoney.
        trial.userService = new UserService() {
            @Override
            public Observable<EarnmoneyBean> earnmoney(String page, String name) {
                asked.add(page + " " + name);
                return super.earnmoney(page, name);
            }
        };
        ((EditText) trial.findViewById(R.id.seach)).setText("暗影");
        TestSupport.tap(trial.findViewById(R.id.seachbut));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = trial.findViewById(R.id.refreshlayout);
        TestSupport.loadMore(refresh);
        TestSupport.settle();
        // The first load ran before the swap, so only the search and the load-more are recorded:
        // page 1, then page 2, both with the search text.
        assertEquals(Arrays.asList("1 暗影", "2 暗影"), asked);
        // Loading more leaves the single match as the only row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void promoPagesListWelfareDiscountsAndProducts() {
        assertEquals(3, rows(host(new WelfareFragment(), R.id.welfarelistview)));
        assertEquals(6, rows(host(new DiscountFragment(), R.id.discountlistview)));
        assertEquals(9, rows(host(new BoutiqueFragment(), R.id.boutiquerecycler)));
    }

    @Test
    public void discountAndWelfareShowTheirListWhenAReloadAfterAFailureSucceeds() {
        DiscountFragment discount = new DiscountFragment();
        WelfareFragment welfare = new WelfareFragment();
        RecyclerView[] lists = new RecyclerView[2];
        // Both pages are hosted while the server fails, so each shows its error view.
        TestSupport.outage(() -> {
            lists[0] = host(discount, R.id.discountlistview);
            lists[1] = host(welfare, R.id.welfarelistview);
        });
        // the header game has nothing to open until an answer has come
        View header = discount.getView().findViewById(R.id.gamehand);
        TestSupport.tap(header);
        assertNull(shadowOf(discount.getActivity()).getNextStartedActivity());
        for (Fragment page : new Fragment[] {discount, welfare}) {
            // Child 1 of loadlayout is the error view; clicking it reloads, and this time the
            // server answers.
            View error = ((ViewGroup) page.getView().findViewById(R.id.loadlayout)).getChildAt(1);
            assertTrue(error.isShown());
            error.performClick();
        }
        assertEquals(6, rows(lists[0]));
        assertEquals(3, rows(lists[1]));
        // Both lists must be visible again, not left hidden behind the load layout.
        assertEquals(Arrays.asList(true, true), Arrays.asList(lists[0].isShown(), lists[1].isShown()));
        TestSupport.tap(header);
        Intent next = shadowOf(discount.getActivity()).getNextStartedActivity();
        assertEquals(GameInfoActivity.class.getName(), next.getComponent().getClassName());
        // Once data has loaded, the header opens game 107.
        assertEquals("107", next.getStringExtra("gameid"));
    }

    @Test
    public void leavingTheDiscountOrWelfarePageBeforeTheAnswerCrashesNothing() {
        List<Throwable> crashes = leftBeforeTheAnswer(new DiscountFragment());
        crashes.addAll(leftBeforeTheAnswer(new WelfareFragment()));
        // Comparing as strings makes a failure print everything that was thrown.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void topListsFillTheirOwnRanking() {
        Fragment[] tops = {new HomeGameListFragment(), new HomeGameListFragment1(), new HomeGameListFragment2()};
        for (Fragment top : tops) {
            // Each of the three ranking fragments fills its own list with 9 rows.
            assertEquals(9, rows(host(top, R.id.id_recycler_list_game_new)));
        }
    }

    @Test
    public void topListsShowAFailedLoadAndDropAnswersThatComeAfterThem() {
        // Only the first two ranking fragments are checked for the failed-load text.
        for (Fragment top : new Fragment[]{new HomeGameListFragment(), new HomeGameListFragment1()}) {
            View[] state = new View[1];
            TestSupport.outage(() -> state[0] = host(top, R.id.loadlayout));
            assertTrue(TestSupport.texts(state[0].getRootView()).contains("加载失败，请稍后重试"));
        }
        // left at once, before the list's answer has come
        List<Throwable> crashes = TestSupport.crashes(() -> {
            for (Fragment top : new Fragment[]{new HomeGameListFragment(), new HomeGameListFragment1()}) {
                ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
                host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, top).commitNow();
                // The host is destroyed right after the fragment is attached, so the list's answer
                // arrives after the page is gone.
                host.pause().stop().destroy();
            }
        });
        assertEquals("[]", crashes.toString());
    }
}
