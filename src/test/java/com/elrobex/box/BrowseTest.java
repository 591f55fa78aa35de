/*
 * Drives the app's browsing screens under Robolectric against the test server that setUp starts
 * before each test. Tests build real activities, switch the main pager and its sub-tab pagers,
 * then read rows from lists that have been laid out at a fixed 1080x1920 size. The static helpers
 * hold no state of their own and act only on the views they are given. page needs the sub-tab
 * pager that tab returns, so tab is called first. Server answers arrive after the calls that ask
 * for them, so each check on loaded data is polled through TestSupport.waitFor rather than
 * asserted at once.
 */
package com.elrobex.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrobex.box.ui.activity.MainActivity;
import com.elrobex.box.ui.activity.NoticeDetailsActivity;
import com.elrobex.box.ui.activity.NoticeListActivity;
import com.elrobex.box.ui.activity.SreachActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Browsing: the Class tab (categories and rankings), search, the Service tab and the notices.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        // Runs before every test so that each activity built below talks to the test server;
        // EventTest uses the value this call returns as the server's base address.
        TestSupport.server();
    }

    /** Shows main tab i and returns its fragment's sub-tab pager. */
    static ViewPager tab(MainActivity main, int i) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(i);
        // Settling lets the pager attach the chosen tab's fragment before its view is looked up on
        // the next line.
        TestSupport.settle();
        // Indexes the fragment manager's list by tab position, so this only holds while the main
        // pager's fragments sit in that list in tab order.
        return main.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.viewpager);
    }

    /** The view of sub-tab i of pager, shown first. */
    static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        TestSupport.settle();
        // Asking the adapter for the item after the pager has moved to it and settled returns the
        // fragment the pager built, whose view already exists.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    /** Lays a list out on a phone-sized screen, so its rows exist. */
    static RecyclerView lay(RecyclerView list) {
        // Exact measure specs force the list to 1080x1920 whatever its parent is; RecyclerView
        // creates child rows only during layout, so without this getChildAt would find no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The "gamename" texts of the rows a list shows. */
    static List<String> names(RecyclerView list) {
        // Only the rows that fit on the 1080x1920 screen exist after layout, so a long list yields
        // just its visible part; the tests only check short lists or the first row.
        lay(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row layout in the lists read here must contain a gamename view, or this line
            // throws a NullPointerException.
            TextView name = list.getChildAt(i).findViewById(R.id.gamename);
            out.add(name.getText().toString());
        }
        return out;
    }


    /**
     * Consumes the next intent that from started and returns it, polling because the tap that
     * starts it may be handled later. The one-element array lets the lambda hand back the intent
     * it found, and a second call returns the next queued intent, not the same one.
     */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void categoriesListTheTappedCategorysGames() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View classify = page(tab(main, 1), 0);
        RecyclerView classes = classify.findViewById(R.id.classlist);
        RecyclerView games = classify.findViewById(R.id.gamerecylist);
        // The first category's games load when the page opens; waiting for one of them makes sure
        // the page has its data before the category list is counted.
        TestSupport.waitFor(() -> names(games).contains("星河战纪"));
        assertEquals(6, classes.getAdapter().getItemCount());
        // Tapping row 1 selects the second category, whose two games must replace the first
        // category's list rather than join it.
        lay(classes).getChildAt(1).performClick();
        TestSupport.waitFor(() -> names(games).contains("暗影猎手"));
        assertEquals(2, names(games).size());
        assertTrue(names(games).contains("极速狂飙"));
        // A pull up, then a pull down: the list stays one copy of the category's games.
        SmartRefreshLayout refresh = classify.findViewById(R.id.smartrefreshlayout);
        // If the pull up or the pull down appended the same page again, the final count would rise
        // above 2.
        TestSupport.loadMore(refresh);
        TestSupport.settle();
        TestSupport.refresh(refresh);
        TestSupport.settle();
        assertEquals(2, names(games).size());
    }

    @Test
    public void leavingTheClassTabWhileItsListsLoadDropsTheirAnswers() {
        // The block tears the screen down while a category load is still running;
        // TestSupport.crashes must report no throwable for it.
        List<Throwable> crashes = TestSupport.crashes(() -> {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            ViewPager tabs = tab(main.get(), 1);
            RecyclerView games = page(tabs, 0).findViewById(R.id.gamerecylist);
            TestSupport.waitFor(() -> names(games).contains("星河战纪"));
            // The category tap starts a new load, and the sub-tab switch and destroy that follow
            // at once leave that load to answer a screen that is gone.
            lay(page(tabs, 0).findViewById(R.id.classlist)).getChildAt(1).performClick();
            tabs.setCurrentItem(1, false);
            main.pause().stop().destroy();
        });
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void rankingTabsOrderByHotRecommendedAndNew() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = tab(main, 1);
        // Expected first rows of sub-tabs 1, 2 and 3 in that order; tab i reads entry i - 1, so
        // tab 2 must start with the second name.
        String[] first = {"三国烽烟录", "星河战纪", "仙侠问道"};
        for (int i = 1; i <= 3; i++) {
            RecyclerView list = page(tabs, i).findViewById(R.id.myrecycler);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(first[i - 1], names(list).get(0));
        }
    }

    @Test
    public void searchShowsHotGamesThenResultsWhileTyping() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.seach));
        // The intent the main screen started is passed to the search activity, so the search
        // screen gets the same extras it would get in the app.
        Intent intent = started(main);
        SreachActivity search = Robolectric.buildActivity(SreachActivity.class, intent).setup().get();
        RecyclerView hot = search.findViewById(R.id.renmengame);
        // Eight hot games must fill the tag area before anything is typed.
        TestSupport.waitFor(() -> hot.getAdapter().getItemCount() == 8);
        ((EditText) search.findViewById(R.id.seachedi)).setText("星河");
        RecyclerView results = search.findViewById(R.id.sreachlist);
        // The results list becomes visible only once the answer for the typed text has arrived;
        // after that the flow layout of hot games is no longer shown.
        TestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertFalse(search.findViewById(R.id.flowlayout).isShown());
        assertEquals("[星河战纪]", names(results).toString());
    }

    @Test
    public void searchRefusesAnEmptyQueryAndKeepsTheEightNewestQueries() {
        SreachActivity search = Robolectric.buildActivity(SreachActivity.class).setup().get();
        EditText query = search.findViewById(R.id.seachedi);
        // An editor action on an empty field only shows a toast; nothing enters the history, as
        // the later count of exactly eight shows.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Nine searches, q1 to q9, against a history of eight push out the oldest, q1, leaving q9
        // down to q2.
        for (int i = 1; i <= 9; i++) {
            query.setText("q" + i);
            query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Searching q5 again moves it to the front instead of adding a duplicate, so the order
        // becomes q5, q9, q8, q7, q6, q4, q3, q2: still eight entries, with q2 at index 7.
        query.setText("q5");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TagFlowLayout history = search.findViewById(R.id.flowlayout);
        assertEquals(8, history.getChildCount());
        assertEquals("q5", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("q2", ((TextView) history.getChildAt(7)).getText().toString());
        search.findViewById(R.id.clearHistory).performClick();
        assertEquals(0, history.getChildCount());
    }

    /** Typing a word letter by letter shows the word's results; only the sent word is kept in history. */
    @Test
    public void typingShowsTheWordsResultsAndKeepsOnlyTheSentWord() {
        SreachActivity search = Robolectric.buildActivity(SreachActivity.class).setup().get();
        EditText query = search.findViewById(R.id.seachedi);
        TagFlowLayout history = search.findViewById(R.id.flowlayout);
        RecyclerView results = search.findViewById(R.id.sreachlist);
        // Two text changes in a row: only the second word's results may show, so a late answer for
        // the first word would fail the check below.
        query.setText("龙");
        query.setText("龙渊");
        TestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE);
        // Settling after the list is visible lets any answer still pending for the shorter text
        // arrive before the rows are read.
        TestSupport.settle();
        assertEquals("[龙渊剑歌]", names(results).toString());
        // Typing alone adds nothing to the history; only the editor action on the next line stores
        // the word.
        assertEquals(0, history.getChildCount());
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, history.getChildCount());
        assertEquals("龙渊", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void serviceTabListsTodaysUpcomingAndOpenedServers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = tab(main, 3);
        RecyclerView today = page(tabs, 0).findViewById(R.id.openservicelist);
        // Today's, upcoming and opened servers are checked as sub-tabs 0, 1 and 2 with five, four
        // and three rows; each count is polled because each sub-tab loads its own data.
        TestSupport.waitFor(() -> today.getAdapter().getItemCount() == 5);
        assertEquals("三国烽烟录-群雄1服", names(today).get(0));
        RecyclerView upcoming = page(tabs, 1).findViewById(R.id.openservicelist);
        TestSupport.waitFor(() -> upcoming.getAdapter().getItemCount() == 4);
        // The info view of an upcoming server's first row carries the not-yet-open status text.
        assertEquals("未开服", ((TextView) lay(upcoming).getChildAt(0).findViewById(R.id.info)).getText().toString());
        RecyclerView opened = page(tabs, 2).findViewById(R.id.openservicelist);
        TestSupport.waitFor(() -> opened.getAdapter().getItemCount() == 3);
        assertEquals("暗影猎手-暗影1服", names(opened).get(0));
        // getChildAt works here without another lay call because names laid out the opened list on
        // the line before.
        assertEquals("已开服", ((TextView) opened.getChildAt(0).findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void moreOpensTheNoticesAndANoticeItsDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.tap(main.findViewById(R.id.more));
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class, started(main)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recylist);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        // The first notice row's tap must pass the notice id to the details screen as the string
        // "5", not as a number.
        lay(rows).getChildAt(0).performClick();
        Intent intent = started(list);
        assertEquals("5", intent.getStringExtra("id"));
        NoticeDetailsActivity details = Robolectric.buildActivity(NoticeDetailsActivity.class, intent).setup().get();
        TextView content = details.findViewById(R.id.content);
        // The details are fetched after the screen opens, so the wait is on the content text, and
        // the title is checked only after the content arrives.
        TestSupport.waitFor(() -> content.getText().length() > 0);
        assertEquals("限时活动开启，登录领取礼包", ((TextView) details.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anUnknownNoticeIsAnsweredByAToast() {
        // The server does not know id 999, so the details screen must end with the failure toast
        // and not crash.
        Intent intent = new Intent().putExtra("id", "999");
        Robolectric.buildActivity(NoticeDetailsActivity.class, intent).setup();
        TestSupport.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
