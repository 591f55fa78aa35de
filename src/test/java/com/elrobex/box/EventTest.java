/*
 * Checks a game's event list with its event detail page, and the fiction web screen and fragment,
 * under Robolectric against the test server started in setUp. Robolectric's shadow web views only
 * record the last URL they were asked to load, so the tests compare URLs. For an event page the
 * test also fetches the URL itself through MyTabTest.fetch to check the HTML. The fiction tests
 * first store the address under fiction_url in the "box" shared preferences, which must happen
 * before the screen or fragment is created.
 */
package com.elrobex.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.http.SdkApi;
import com.elrobex.box.ui.activity.AcActivity;
import com.elrobex.box.ui.activity.AcInfoActivity;
import com.elrobex.box.ui.activity.FictionActivity;
import com.elrobex.box.ui.fragment.FictionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A game's events with their detail page, and the fiction web page. The web views here only
 * record what they are asked to load; the event's page is fetched from the server to check it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void gameEventsListAndOpenTheirPage() throws Exception {
        // gid selects whose events are listed, and gname becomes the screen's title.
        Intent intent = new Intent().putExtra("gid", "101").putExtra("gname", "星河战纪");
        AcActivity events = Robolectric.buildActivity(AcActivity.class, intent).setup().get();
        RecyclerView list = events.findViewById(R.id.recylist);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("星河战纪", ((TextView) events.findViewById(R.id.tiltle)).getText().toString());
        // Row 1 is the second event; its tap must start AcInfoActivity with the event's title.
        VoucherTest.tapRow(events, list, 1);
        Intent next = shadowOf(events).getNextStartedActivity();
        assertEquals(AcInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("每周充值返利", next.getStringExtra("title"));
        AcInfoActivity page = Robolectric.buildActivity(AcInfoActivity.class, next).setup().get();
        assertEquals("每周充值返利", ((TextView) page.findViewById(R.id.tiltle)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page URL is SdkApi.BASE_URL plus the H5 path with the event's aid, which is 702 for
        // this row.
        assertEquals(SdkApi.BASE_URL + "Api/H5sdk/gameactivities.html?aid=702", url);
        assertTrue(new String(MyTabTest.fetch(url), "UTF-8").contains("<h3>每周充值返利</h3><p>每周充值累计返利</p>"));
    }

    @Test
    public void fictionScreenAndFragmentLoadTheStoredAddress() {
        // server() returns the server's base address; commit writes the preference at once, so the
        // activity built next reads the new value.
        String url = TestSupport.server() + "h5/105.html";
        RuntimeEnvironment.getApplication().getSharedPreferences("box", Context.MODE_PRIVATE)
                .edit().putString("fiction_url", url).commit();
        FictionActivity fiction = Robolectric.buildActivity(FictionActivity.class).setup().get();
        assertEquals(url, shadowOf((WebView) fiction.findViewById(R.id.fwebview)).getLastLoadedUrl());
        FictionFragment fragment = new FictionFragment();
        // The fragment, hosted alone through PromoTest.host, must load the same stored address as
        // the activity.
        assertEquals(url, shadowOf((WebView) PromoTest.host(fragment, R.id.fwebview)).getLastLoadedUrl());
    }

    /**
     * The +xhdpi qualifier makes density conversion scale values, so a spacer sized in some other
     * way would differ from the theme's action bar height in pixels.
     */
    @Test
    @Config(qualifiers = "+xhdpi")
    public void fictionSpacerIsTheActionBarsHeightAndALinkWithABarePercentSignLoads() {
        String url = TestSupport.server() + "h5/105.html";
        RuntimeEnvironment.getApplication().getSharedPreferences("box", Context.MODE_PRIVATE)
                .edit().putString("fiction_url", url).commit();
        FictionFragment fragment = new FictionFragment();
        WebView web = PromoTest.host(fragment, R.id.fwebview);
        TypedValue bar = new TypedValue();
        fragment.requireActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, bar, true);
        // Converts the resolved actionBarSize dimension to pixels with the fragment's display
        // metrics, the same basis the spacer's minimum height is compared on.
        int px = TypedValue.complexToDimensionPixelSize(bar.data, fragment.getResources().getDisplayMetrics());
        assertEquals(px, fragment.getView().findViewById(R.id.status_view).getMinimumHeight());
        String link = url + "?off=100%";
        // The percent sign at the end of the link starts no valid escape; the client must still
        // take the URL, return true and load it unchanged, as the next assertion checks.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }
}
