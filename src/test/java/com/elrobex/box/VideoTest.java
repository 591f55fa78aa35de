/*
 * Drives MainActivity's Video tab against the shared test server. Setup waits until the video list
 * has bound a row, then checks that there are six videos. The tests cover the player's state as
 * tabs change, a holder bound twice, the heart, the detail and share buttons, and the comment
 * dialog. Logging in goes through TestSupport.login, and BrowseTest.started and BrowseTest.lay
 * read started intents and lay lists out. The server keeps likes and comments for the whole run,
 * so counts are read first and checked relative to that.
 */
package com.elrobex.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrobex.box.ui.activity.GameInfoActivity;
import com.elrobex.box.ui.activity.LoginActivity;
import com.elrobex.box.ui.activity.MainActivity;
import com.elrobex.box.ui.activity.WebViewActivity;
import com.elrobex.box.ui.utils.SpUtil;
import com.elrobex.box.ui.view.ShareVideoPopup;
import com.elrobex.box.ui.view.player.ShortVideoPalyer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Video tab: playing while shown, likes, details, sharing and the video comments.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private MainActivity main;
    private RecyclerView videos;

    @Before
    public void setUp() {
        TestSupport.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        videos = main.findViewById(R.id.frag_rv_video_list);
        // Rows appear only after the server answers, so the test waits for a first child before
        // counting.
        TestSupport.waitFor(() -> videos.getChildCount() > 0);
        assertEquals(6, videos.getAdapter().getItemCount());
    }

    /** The page of the video of the named game, bound by the Video tab's adapter. */
    private View page(String game) {
        // Binds positions 0, 1, 2 and so on into a fresh holder each time until one shows the
        // game, so pages off screen can be reached and the list's own rows stay untouched; the
        // loop has no end condition of its own and relies on the game being listed.
        RecyclerView.Adapter adapter = videos.getAdapter();
        for (int i = 0; ; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(videos, 0);
            adapter.bindViewHolder(holder, i);
            if (game.equals(text(holder.itemView, R.id.game_tv_game_name))) {
                return holder.itemView;
            }
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void videosPlayOnlyWhileTheVideoTabIsShown() {
        // Child 0 is the first page; it must not play while MainActivity opens on another tab.
        ShortVideoPalyer player = videos.getChildAt(0).findViewById(R.id.video_item);
        assertFalse(player.isInPlayingState());
        ViewPager tabs = main.findViewById(R.id.viewpager);
        // Selecting page 2 of the pager starts playback, and moving on to page 4 must stop it
        // again.
        tabs.setCurrentItem(2);
        assertTrue(player.isInPlayingState());
        tabs.setCurrentItem(4);
        assertFalse(player.isInPlayingState());
    }

    @Test
    public void aRecycledPageShowsOnlyItsOwnTags() {
        RecyclerView.Adapter adapter = videos.getAdapter();
        // One holder is bound first up to 星河战纪 and then, restarting from position 0, up to 龙渊剑歌,
        // so the second bind reuses views the first one filled.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(videos, 0);
        for (String game : new String[] {"星河战纪", "龙渊剑歌"}) {
            for (int i = 0; !game.equals(text(holder.itemView, R.id.game_tv_game_name)); i++) {
                adapter.bindViewHolder(holder, i);
            }
        }
        // The tags must be the second game's own: its second tag is 武侠, and its third slot is
        // hidden instead of keeping the first game's tag.
        assertEquals("武侠", text(holder.itemView, R.id.video_game_tag_2));
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.video_game_tag_3).getVisibility());
    }

    @Test
    public void theHeartNeedsLoginThenLikesAndUnlikes() {
        View page = videos.getChildAt(0);
        View heart = page.findViewById(R.id.video_game_heart);
        // Before login the heart only sends the user to LoginActivity.
        heart.performClick();
        assertEquals(LoginActivity.class.getName(), BrowseTest.started(main).getComponent().getClassName());
        TestSupport.login();
        // The starting count comes from the shared server, so the checks are relative: a count of
        // 7 must become 8 after the first tap and 7 again after the second.
        int likes = Integer.parseInt(text(page, R.id.video_txt_like_count));
        heart.performClick();
        TestSupport.waitFor(() -> text(page, R.id.video_txt_like_count).equals("" + (likes + 1)));
        heart.performClick();
        TestSupport.waitFor(() -> text(page, R.id.video_txt_like_count).equals("" + likes));
    }

    @Test
    public void detailOpensTheGameOrPlaysAnH5GameAndShareOpensThePopup() {
        // 星河战纪's detail button opens GameInfoActivity with its gameid, 101.
        page("星河战纪").findViewById(R.id.game_detail_tv_view).performClick();
        Intent game = BrowseTest.started(main);
        assertEquals(GameInfoActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("101", game.getStringExtra("gameid"));
        // 萌宠消消乐 is an H5 game: its button shows 开始游戏 and opens WebViewActivity rather than the
        // game's details.
        View h5 = page("萌宠消消乐");
        assertEquals("开始游戏", text(h5, R.id.game_detail_tv_view));
        h5.findViewById(R.id.game_detail_tv_view).performClick();
        assertEquals(WebViewActivity.class.getName(), BrowseTest.started(main).getComponent().getClassName());
        videos.getChildAt(0).findViewById(R.id.video_game_share).performClick();
        // The share button shows ShareVideoPopup, read as the application's latest popup window.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof ShareVideoPopup);
    }

    @Test
    public void commentsNeedLoginToWriteThenSendAndLike() {
        videos.getChildAt(0).findViewById(R.id.video_game_comment).performClick();
        Dialog comments = ShadowDialog.getLatestDialog();
        TextView count = comments.findViewById(R.id.comment_dialog_tv_count);
        // The dialog's count text arrives with the server's answer; stripping every non-digit
        // turns 共12条评论 into 12.
        TestSupport.waitFor(() -> count.getText().length() > 0);
        int n = Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
        // Before login, tapping the write area starts LoginActivity; after login, the same tap
        // opens an input dialog.
        comments.findViewById(R.id.rl_comment).performClick();
        assertEquals(LoginActivity.class.getName(), BrowseTest.started(main).getComponent().getClassName());
        TestSupport.login();
        comments.findViewById(R.id.rl_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The nanoTime suffix keeps the text unique, since comments stay on the shared server for
        // the rest of the run.
        String text = "好玩" + System.nanoTime();
        ((EditText) input.findViewById(R.id.input_message)).setText(text);
        input.findViewById(R.id.input_send).performClick();
        // With n at 12, this waits for the count to read 共13条评论.
        TestSupport.waitFor(() -> count.getText().toString().equals("共" + (n + 1) + "条评论"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        String game = text(videos.getChildAt(0), R.id.game_tv_game_name);
        // The video page's own comment count, rebound through page(), must also show n + 1.
        assertEquals("" + (n + 1), text(page(game), R.id.video_game_comment_count));
        // The new comment is expected as row 0, with no likes yet; tapping its like raises the
        // count to 1.
        View row = BrowseTest.lay(comments.findViewById(R.id.dialog_comment_list)).getChildAt(0);
        assertEquals(text, text(row, R.id.comment_tv_content));
        assertEquals("0", text(row, R.id.comment_tv_like_count));
        row.findViewById(R.id.ll_like).performClick();
        TestSupport.waitFor(() -> text(row, R.id.comment_tv_like_count).equals("1"));
    }

    @Test
    public void aCommentPageThatFailedIsAskedForAgain() throws IOException {
        // Posts 55 comments straight to the server for dynamics_id 110 and then reads them through
        // 极速狂飙's page, so that game's video has to be the one with id 110.
        TestSupport.login();
        for (int i = 0; i < 55; i++) {
            HttpURLConnection post = (HttpURLConnection) new URL(TestSupport.server() + "index.php?g=api&m=comment&a=do_comment_v2").openConnection();
            post.setDoOutput(true);
            // The form body carries the logged-in user's id from SpUtil; each post must answer
            // 200.
            post.getOutputStream().write(("uid=" + SpUtil.getUserId() + "&comment_type=2&dynamics_id=110&content=c" + i).getBytes());
            assertEquals(200, post.getResponseCode());
        }
        page("极速狂飙").findViewById(R.id.video_game_comment).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_list);
        // The dialog first lists 50 comments, so at least 5 more are on a later page.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 50);
        // Scrolling to the last row during the outage asks for the next page, and that request
        // fails.
        TestSupport.outage(() -> {
            list.scrollToPosition(49);
            BrowseTest.lay(list);
        });
        // Scrolling back to the top and down again has to ask for the failed page again; the count
        // only reaches 55 or more if that request is made and answered.
        list.scrollToPosition(0);
        BrowseTest.lay(list);
        list.scrollToPosition(49);
        BrowseTest.lay(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 55);
    }
}
