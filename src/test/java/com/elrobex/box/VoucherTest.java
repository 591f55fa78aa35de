/*
 * Covers the voucher centre (ReceiveActivity), one game's vouchers (VoucherActivity, opened with
 * gameId and voucherType extras) and the user's vouchers (MyVoucherActivity and
 * MyVoucherFragment), all against the shared test server. Setup logs the demo user in before each
 * test. The static helpers tapRow and vouchersOf101 lay out and open screens. Claims are kept by
 * the server, so a voucher claimed in one test stays claimed in later ones. The expected counts
 * (three games, one search match, two vouchers for game 101) come from the server's data.
 */
package com.elrobex.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrobex.box.bean.GameCouponCoreBean;
import com.elrobex.box.http.api.UserService;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.activity.MyVoucherActivity;
import com.elrobex.box.ui.activity.ReceiveActivity;
import com.elrobex.box.ui.activity.VoucherActivity;
import com.elrobex.box.ui.fragment.MyVoucherFragment;
import com.elrobex.box.ui.utils.SpUtil;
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

/**
 * The voucher centre (games with vouchers, a game's vouchers, claiming) and the user's vouchers.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @Before
    public void setUp() {
        TestSupport.login();
    }

    /** Lays the screen out and taps row i of the list. */
    static void tapRow(Activity a, RecyclerView list, int i) {
        // texts() is called here only for its new layout of the window's views at their current
        // size, so that the list has laid-out child rows to click.
        TestSupport.texts(a.getWindow().getDecorView());
        list.getChildAt(i).performClick();
    }

    @Test
    public void voucherCentreSearchesGamesAndOpensAGamesVouchers() {
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        RecyclerView list = receive.findViewById(R.id.recylist);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) receive.findViewById(R.id.seach)).setText("三国");
        // The search for 三国 narrows the three games to one, and its row opens VoucherActivity for
        // game 104 with voucher type 2.
        receive.findViewById(R.id.seachbut).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(receive, list, 0);
        Intent next = shadowOf(receive).getNextStartedActivity();
        assertEquals(VoucherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("gameId"));
        assertEquals("2", next.getStringExtra("voucherType"));
    }

    /** Loading more after a search asks for the next page of the same search. */
    @Test
    public void voucherCentreLoadsMoreOfTheSearch() {
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        RecyclerView list = receive.findViewById(R.id.recylist);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> asked = new ArrayList<>();
        // The anonymous subclass records each requested page and key and then passes the call on,
        // so the server answers as before; it is set after the first load, so only the search and
        // the load-more calls are recorded.
        receive.userService = new UserService() {
            @Override
            public Observable<GameCouponCoreBean> gameCoupon(String type, String page, String key) {
                asked.add(page + " " + key);
                return super.gameCoupon(type, page, key);
            }
        };
        ((EditText) receive.findViewById(R.id.seach)).setText("三国");
        receive.findViewById(R.id.seachbut).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = receive.findViewById(R.id.refreshlayout);
        // Loading more must ask for page 2 with the same key, and because nothing is added the
        // list keeps its one game.
        TestSupport.loadMore(refresh);
        TestSupport.settle();
        assertEquals(Arrays.asList("1 三国", "2 三国"), asked);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Opens game 101's vouchers, as a row of the voucher centre does, once both are listed. */
    static RecyclerView vouchersOf101(VoucherActivity[] screen) {
        // Sends the extras a voucher-centre row sends; the array hands the activity back to the
        // caller, while the method returns the list.
        Intent intent = new Intent().putExtra("gameId", "101").putExtra("voucherType", "2");
        screen[0] = Robolectric.buildActivity(VoucherActivity.class, intent).setup().get();
        RecyclerView list = screen[0].findViewById(R.id.voucher_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void claimingAVoucherNeedsLoginAndCountsOnce() {
        VoucherActivity[] voucher = new VoucherActivity[1];
        RecyclerView list = vouchersOf101(voucher);
        // Logging out only locally makes the tap on row 1 go to LoginActivity.
        SpUtil.setLoggedIn(false);
        tapRow(voucher[0], list, 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(voucher[0]).getNextStartedActivity().getComponent().getClassName());
        TestSupport.login();
        // Row 0 is claimed once, then the screen is rebuilt so the list is reloaded from the
        // server, and row 0 is tapped again.
        tapRow(voucher[0], list, 0);
        TestSupport.settle();
        tapRow(voucher[0], vouchersOf101(voucher), 0);
        TestSupport.settle();
        MyVoucherActivity mine = Robolectric.buildActivity(MyVoucherActivity.class).setup().get();
        ViewPager pager = mine.findViewById(R.id.viewpager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        // Both taps together must leave one usable voucher, so the second claim adds nothing.
        assertEquals("可使用(1)", pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void myVouchersCountsEachStateAndListsTheExpiredOnes() {
        MyVoucherActivity mine = Robolectric.buildActivity(MyVoucherActivity.class).setup().get();
        ViewPager pager = mine.findViewById(R.id.viewpager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        // Page titles carry each state's count: none used and one expired.
        assertEquals("已使用(0)", pager.getAdapter().getPageTitle(1));
        assertEquals("已过期(1)", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        TestSupport.settle();
        // After page 2 is selected and the looper settles, index 2 of the fragment manager's list
        // is expected to be the expired page's fragment.
        Fragment expired = mine.getSupportFragmentManager().getFragments().get(2);
        RecyclerView list = expired.getView().findViewById(R.id.voucher_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Lays the fragment out so its list has a child row to read.
        TestSupport.texts(expired.getView());
        TextView name = list.getChildAt(0).findViewById(R.id.coupon_name);
        assertTrue(name.getText().toString().startsWith("满50减5"));
    }

    @Test
    public void leavingMyVouchersBeforeTheAnswerCrashesNothing() {
        // A type 1 page, hosted with PromoTest.host and removed in the same step, so the server's
        // answer comes after the fragment is gone.
        MyVoucherFragment usable = new MyVoucherFragment();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        usable.setArguments(args);
        // left at once: the page posts nothing of its own, and its answer can't have come yet
        List<Throwable> crashes = TestSupport.crashes(() -> {
            PromoTest.host(usable, android.R.id.content);
            usable.getFragmentManager().beginTransaction().remove(usable).commitNow();
        });
        // crashes() gathers errors sent to RxJava's error handler while the looper settles; "[]"
        // means none arrived.
        assertEquals("[]", crashes.toString());
    }
}
