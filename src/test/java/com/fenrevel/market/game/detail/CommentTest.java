package com.fenrevel.market.game.detail;

import static com.fenrevel.market.game.detail.GameDetailTest.call;
import static com.fenrevel.market.game.detail.GameDetailTest.login;
import static com.fenrevel.market.game.detail.GameDetailTest.openDetail;
import static com.fenrevel.market.game.detail.GameDetailTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.custom.CustomFaceItemLayout;
import com.gamebox.shiba.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The comment tab, comment praise, comment detail with replies, and writing a scored comment. */
public class CommentTest extends AppTest {

    /** The view with this id in the comment row that shows the given text. */
    static View inRow(View root, String content, int id) {
        View text = find(root, content);
        while (text.findViewById(id) == null) {
            text = (View) text.getParent();
        }
        return text.findViewById(id);
    }

    static View find(View root, String content) {
        if (root instanceof TextView && content.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), content);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int praiseCount(int commentId) throws Exception {
        return call("game/comment/getComment", "commentId=" + commentId).getJSONObject("data")
                .getJSONObject("comment").getInt("praiseCount");
    }

    @Test
    public void commentTabListsCommentsAndPraiseCountsOnce() throws Exception {
        login("tester", "abc123");
        BaseActivity detail = openDetail("1", true);
        await(() -> shows(detail, "内容还行，就是有点肝。"));
        assertTrue(shows(detail, "(2)"));
        TextView praise = (TextView) inRow(detail.getWindow().getDecorView(), "内容还行，就是有点肝。", R.id.layout_comment_praise);
        assertEquals("3", praise.getText().toString());

        praise.performClick();
        await(() -> "4".equals(praise.getText().toString()));
        assertEquals(4, praiseCount(2));

        // a row's praise counts once: a second tap neither praises again nor takes it back
        praise.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", praise.getText().toString());
        assertEquals(4, praiseCount(2));
    }

    /** The list row (a child of the recycler view) that shows the given text. */
    static View rowOf(View root, String content) {
        View row = find(root, content);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void commentDetailShowsRepliesAndPostsReplyWithFace() throws Exception {
        login("tester", "abc123");
        BaseActivity detail = openDetail("1", true);
        await(() -> shows(detail, "内容还行，就是有点肝。"));
        rowOf(detail.getWindow().getDecorView(), "内容还行，就是有点肝。").performClick();

        BaseActivity info = startNext();
        await(() -> shows(info, "暂无数据"));
        info.findViewById(R.id.fragment_comment_info_bottom_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = info.findViewById(R.id.fragment_comment_reply_layout_input);
        input.setText("肝但好玩");
        input.setSelection(input.length());
        ViewGroup faces = GameDetailTest.find(info.getWindow().getDecorView(), CustomFaceItemLayout.class);
        faces.getChildAt(0).performClick();
        assertEquals("肝但好玩[smile]", input.getText().toString());
        info.findViewById(R.id.fragment_comment_reply_layout_send).performClick();

        // the reply takes the empty list's place
        await(() -> !shows(info, "暂无数据"));
        assertTrue(shows(info, "肝但好玩[smile]"));
        assertEquals(1, call("game/comment/replyList", "commentId=2").getJSONObject("data").getInt("totalCount"));
    }

    @Test
    public void scoredCommentShowsInDetailList() throws Exception {
        login("tester", "abc123");
        BaseActivity detail = openDetail("1", true);
        await(() -> shows(detail, "内容还行，就是有点肝。"));
        detail.findViewById(R.id.fragment_game_detail_comment_btn).performClick();

        BaseActivity score = startNext();
        ((RatingBar) score.findViewById(R.id.fragment_score_rating)).setRating(4);
        ((EditText) score.findViewById(R.id.fragment_score_input)).setText("新星域很好玩");
        shadowOf(score).clickMenuItem(0);

        await(score::isFinishing);
        await(() -> shows(detail, "新星域很好玩"));
    }

    @Test
    public void blankCommentAndMissingStarAreRefused() throws Exception {
        login("tester", "abc123");
        GameNavigator.openScore(BoxApplication.instance, "1");
        BaseActivity score = startNext();
        EditText input = score.findViewById(R.id.fragment_score_input);
        input.setText("   ");
        shadowOf(score).clickMenuItem(0);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((RatingBar) score.findViewById(R.id.fragment_score_rating)).setRating(0);
        input.setText("还没想好给几星");
        shadowOf(score).clickMenuItem(0);
        await(() -> "请先评分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(score.isFinishing());
        assertEquals(2, call("game/comment/commentList", "gameId=1").getJSONObject("data").getInt("totalCount"));
    }
}
