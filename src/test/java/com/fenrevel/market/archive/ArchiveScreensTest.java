package com.fenrevel.market.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.archive.fragment.GameDetailArchivePagerFragment;
import com.fenrevel.market.archive.fragment.GameDetailArchiveWishFragment;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.network.api.user.LoginByPassword;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.user.account.UserManager;
import com.gamebox.shiba.R;

import java.lang.reflect.Field;

import org.junit.Test;

/** The archive screens: my archives, a game's archives, detail with comments, edit, feedback. */
public class ArchiveScreensTest extends AppTest {

    /** Logs in as the seed user 1001 (玩家小明) through the app's own login request. */
    static void login() {
        LoginByPassword request = new LoginByPassword();
        request.setPhone("13800000001");
        request.setPassword("123456");
        request.setCallback(new ResponseCallback<UserLoginBean>() {
            @Override
            public void onSuccess(EntityResponseBean<UserLoginBean> bean) {
                super.onSuccess(bean);
                UserManager.getInstance().saveLogin(bean.data);
            }
        });
        request.execute();
        await(() -> UserManager.getInstance().isLoggedIn());
    }

    /** A table of the stand-in server's data. */
    static JSONArray table(String name) {
        try {
            Field store = server.getClass().getDeclaredField("store");
            store.setAccessible(true);
            Object s = store.get(server);
            Field db = s.getClass().getDeclaredField("db");
            db.setAccessible(true);
            return ((JSONObject) db.get(s)).getJSONArray(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject record(int id) {
        for (Object o : table("saveRecords")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static boolean shows(BaseActivity activity, String text) {
        return visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The visible text view showing the text, under root. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text, or the nearest clickable view around it. */
    static void tap(BaseActivity activity, String text) {
        await(() -> findText(activity.getWindow().getDecorView(), text) != null);
        View v = findText(activity.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Game detail with its archive tab selected. */
    static BaseActivity openGameArchives(String gameId) {
        GameNavigator.openGameDetailDefault(BoxApplication.instance, gameId);
        BaseActivity detail = startNext();
        ViewPager pager = detail.findViewById(R.id.layout_viewpager);
        await(() -> archivePage(pager) >= 0);
        pager.setCurrentItem(archivePage(pager));
        return detail;
    }

    /** The index of the archive tab's page in the game detail pager, -1 while there is none. */
    static int archivePage(ViewPager pager) {
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            Object page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (page instanceof GameDetailArchivePagerFragment || page instanceof GameDetailArchiveWishFragment) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void myArchivesShowMineAndMoreOpensTheFullList() {
        login();
        UserNavigator.openArchive(BoxApplication.instance);
        BaseActivity home = startNext();
        await(() -> shows(home, "满级存档"));
        home.findViewById(R.id.fragment_archive_home_mine).performClick();
        await(() -> shows(home, "第三章开头"));

        tap(home, "更多");
        BaseActivity list = startNext();
        await(() -> shows(list, "第三章开头"));
        assertFalse(shows(list, "满级存档"));
    }

    @Test
    public void gameArchiveTabShowsRecommendedAndOwnRecords() {
        login();
        BaseActivity detail = openGameArchives("1");
        await(() -> shows(detail, "满级存档"));
        detail.findViewById(R.id.fragment_archive_home_mine).performClick();
        await(() -> shows(detail, "第三章开头"));
    }

    @Test
    public void wishOnGameWithoutArchivesCountsOnServer() {
        login();
        BaseActivity detail = openGameArchives("2");
        int before = table("games").getJSONObject(1).getIntValue("hopingCount");
        detail.findViewById(R.id.fragment_game_detail_archive_wish_btn).performClick();
        await(() -> table("games").getJSONObject(1).getIntValue("hopingCount") == before + 1);
    }

    /** The detail of the user's own record 2, opened from the full list of my archives. */
    static BaseActivity openOwnArchive() {
        login();
        com.fenrevel.market.nav.ArchiveNavigator.openArchiveList(BoxApplication.instance);
        BaseActivity list = startNext();
        tap(list, "第三章开头");
        return startNext();
    }

    @Test
    public void archiveDetailShowsCommentsTakesPraiseAndPostsAComment() {
        login();
        BaseActivity games = openGameArchives("1");
        tap(games, "满级存档");
        BaseActivity detail = startNext();
        await(() -> shows(detail, "这个存档好用，直接满级。"));
        detail.findViewById(R.id.fragment_archive_detail_header_praise).performClick();
        await(() -> record(1).getIntValue("praiseCount") == 9 && shows(detail, "9"));

        detail.findViewById(R.id.fragment_archive_detail_comment).performClick();
        ((EditText) detail.findViewById(R.id.fragment_comment_reply_layout_input)).setText("谢谢分享，已经用上了");
        detail.findViewById(R.id.fragment_comment_reply_layout_send).performClick();
        await(() -> shows(detail, "谢谢分享，已经用上了"));
    }

    @Test
    public void archiveCommentOpensItsRepliesAndTakesAReply() {
        login();
        BaseActivity games = openGameArchives("1");
        tap(games, "满级存档");
        BaseActivity detail = startNext();
        tap(detail, "玩家小明");
        BaseActivity comment = startNext();
        await(() -> shows(comment, "这个存档好用，直接满级。"));

        comment.findViewById(R.id.fragment_comment_info_bottom_view).performClick();
        ((EditText) comment.findViewById(R.id.fragment_comment_reply_layout_input)).setText("请问是哪个版本的存档");
        comment.findViewById(R.id.fragment_comment_reply_layout_send).performClick();
        await(() -> shows(comment, "请问是哪个版本的存档"));
        JSONObject reply = table("comments").getJSONObject(table("comments").size() - 1);
        assertEquals("save", reply.getString("kind"));
    }

    @Test
    public void editRenamesTheRecordOnServer() {
        BaseActivity detail = openOwnArchive();
        await(() -> shows(detail, "第三章开头"));
        detail.findViewById(R.id.fragment_archive_detail_header_edit_view).performClick();
        BaseActivity edit = startNext();
        ((EditText) edit.findViewById(R.id.fragment_archive_info_edit_title)).setText("第三章结尾的存档");
        ((EditText) edit.findViewById(R.id.fragment_archive_info_edit_info)).setText("打完了第三章的首领，装备全部满级");
        edit.findViewById(R.id.fragment_archive_info_edit_commit).performClick();

        await(() -> "第三章结尾的存档".equals(record(2).getString("name")));
        assertEquals("打完了第三章的首领，装备全部满级", record(2).getString("remark"));
        await(() -> shows(detail, "第三章结尾的存档"));
    }

    @Test
    public void feedbackOnAnArchiveIsStored() {
        login();
        BaseActivity games = openGameArchives("1");
        tap(games, "满级存档");
        BaseActivity detail = startNext();
        shadowOf(detail).clickMenuItem(R.id.menu_report);
        BaseActivity report = startNext();
        tap(report, "存档有毒");
        ((EditText) report.findViewById(R.id.fragment_game_report_input)).setText("用了这个存档以后游戏一打开就闪退");
        report.findViewById(R.id.fragment_game_report_commit).performClick();

        await(() -> !table("feedbacks").isEmpty());
        JSONObject f = table("feedbacks").getJSONObject(0);
        assertEquals(1, f.getIntValue("recordId"));
        assertEquals(2, f.getIntValue("typeId"));
    }
}
