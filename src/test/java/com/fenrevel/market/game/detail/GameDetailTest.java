package com.fenrevel.market.game.detail;

import static com.fenrevel.market.game.BrowseTest.withData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.widget.game.GameInfoLayout;
import com.fenrevel.market.widget.toolbar.CustomToolbar;
import com.gamebox.shiba.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Game detail: header, tabs, follow, info tab, update log, same-type games and the report form. */
public class GameDetailTest extends AppTest {

    /** Posts a form to the stand-in server with the app's token; answers the envelope. */
    static JSONObject call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", UserManager.getInstance().getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Logs in through the stand-in server's login path, as the login screen would. */
    static void login(String account, String password) throws Exception {
        JSONObject answer = call("doLoginByPwd", "phone=" + account + "&password=" + password);
        UserManager.getInstance().saveLogin(new UserLoginBean(answer.getJSONObject("data")));
    }

    static BaseActivity openDetail(String gameId, boolean focusOnComment) {
        GameNavigator.openGameDetailFull(BoxApplication.instance, gameId, false, focusOnComment);
        BaseActivity detail = startNext();
        await(() -> visibleTexts(detail.getWindow().getDecorView()).contains("星海远征"));
        return detail;
    }

    /** The first view of the type under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the screen shows the text; lets 100 ms of the app's delayed work run first. */
    static boolean shows(BaseActivity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void detailShowsHeaderTabsAndDownloadButton() {
        BaseActivity detail = openDetail("1", false);
        assertTrue(shows(detail, "星火工作室"));
        assertTrue(shows(detail, "太空冒险，组队开黑"));
        // details, comments, archives (the game has archive settings) and gifts (it has gifts)
        assertEquals(4, ((ViewPager) detail.findViewById(R.id.layout_viewpager)).getAdapter().getCount());
        assertEquals("下载", ((TextView) detail.findViewById(R.id.fragment_game_detail_down_btn)).getText().toString());
    }

    /** Whether the detail's collect menu icon is drawn checked. */
    static boolean collected(BaseActivity detail) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView icon = (ImageView) find(detail.getWindow().getDecorView(), CustomToolbar.class)
                .getMenu().findItem(R.id.menu_collect).getActionView();
        return Arrays.stream(icon.getDrawable().getState()).anyMatch(state -> state == android.R.attr.state_checked);
    }

    @Test
    public void followSurvivesReload() throws Exception {
        login("tester", "abc123");
        BaseActivity detail = openDetail("1", false);
        assertFalse(collected(detail));
        shadowOf(detail).clickMenuItem(R.id.menu_collect);
        await(() -> collected(detail));

        BaseActivity again = openDetail("1", false);
        await(() -> collected(again));
    }

    @Test
    public void infoTabShowsIntroVersionAndRelatedGames() {
        BaseActivity detail = openDetail("1", false);
        assertTrue(shows(detail, "驾驶星舰探索未知星域，与好友组队对抗星际海盗。"));
        assertTrue(shows(detail, "V1.2.0"));
        assertTrue(shows(detail, "新增星域：远古遗迹"));
        assertTrue(shows(detail, "极速狂飙"));
    }

    @Test
    public void infoTabDrawsThreeVersionTags() throws Exception {
        withData(data -> data.getJSONArray("games").getJSONObject(0).getJSONArray("versions").getJSONObject(1)
                .put("versionTags", "热门 新品 独家"), () -> {
            BaseActivity detail = openDetail("1", false);
            GameInfoLayout tags = detail.findViewById(R.id.fragment_game_detail_info_game_version_tag);
            await(() -> tags.getWidth() > 0 && tags.getHeight() > 0);
            assertEquals(View.VISIBLE, tags.getVisibility());
            tags.draw(new Canvas(Bitmap.createBitmap(tags.getWidth(), tags.getHeight(), Bitmap.Config.ARGB_8888)));
        });
    }

    @Test
    public void updateLogListsEveryVersion() {
        BaseActivity detail = openDetail("1", false);
        detail.findViewById(R.id.fragment_game_detail_info_game_update_log_more).performClick();
        BaseActivity log = startNext();
        await(() -> shows(log, "首个正式版本"));
        assertTrue(shows(log, "V1.0.0"));
    }

    @Test
    public void sameTypeGamesListsGamesOfTheCategory() {
        BaseActivity detail = openDetail("1", false);
        detail.findViewById(R.id.fragment_game_detail_info_game_recommend_title).performClick();
        BaseActivity same = startNext();
        await(() -> shows(same, "机甲突击"));
        assertTrue(shows(same, "幻境之门"));
        assertFalse(shows(same, "极速狂飙"));
    }

    @Test
    public void reportSendsChosenTypeAndText() throws Exception {
        login("tester", "abc123");
        BaseActivity detail = openDetail("1", false);
        shadowOf(detail).clickMenuItem(R.id.menu_report);
        BaseActivity report = startNext();
        await(() -> shows(report, "版本过旧"));
        CommentTest.find(report.getWindow().getDecorView(), "版本过旧").performClick();
        ((EditText) report.findViewById(R.id.fragment_game_report_input)).setText("游戏版本太旧了，新版本已经出了一个月。");
        report.findViewById(R.id.fragment_game_report_commit).performClick();
        await(report::isFinishing);
    }

    @Test
    public void reportWithoutReasonOrWithBadContactIsRefused() throws Exception {
        login("tester", "abc123");
        GameNavigator.openReport(BoxApplication.instance, "1", true);
        BaseActivity report = startNext();
        await(() -> shows(report, "无法下载"));
        EditText input = report.findViewById(R.id.fragment_game_report_input);
        input.setText("打不开");
        report.findViewById(R.id.fragment_game_report_commit).performClick();
        assertEquals("举报内容不能少于15个字", ShadowToast.getTextOfLatestToast());

        input.setText("游戏版本太旧了，新版本已经出了一个月。");
        ((EditText) report.findViewById(R.id.fragment_game_report_contact_input)).setText("qq12345");
        report.findViewById(R.id.fragment_game_report_commit).performClick();
        assertEquals("请输入正确的QQ号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(report.isFinishing());
    }
}
