package com.fenrevel.market.user;

import static com.fenrevel.market.user.AccountTest.logIn;
import static com.fenrevel.market.user.AccountTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.user.account.UserManager;
import com.gamebox.shiba.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user's messages, followed, reserved and played games, and received gifts. */
public class UserListsTest extends AppTest {

    static List<String> texts(BaseActivity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    static String token() {
        return "token=" + UserManager.getInstance().getToken();
    }

    @Test
    public void messagesListTheUsersMessages() {
        logIn("13800000001", "123456");
        SettingsNavigator.openUserMessages(BoxApplication.instance);
        BaseActivity msgs = startNext();
        await(() -> texts(msgs).contains("你关注的 星海远征 更新到了 1.2.0"));
        assertTrue(texts(msgs).contains("积分商城上新啦"));
        ProfileTest.clickText(msgs.getWindow().getDecorView(), "你关注的 星海远征 更新到了 1.2.0");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(detail.getStringExtra("f_class").contains("GameDetail"));
    }

    @Test
    public void replyMessageOpensTheCommentWithItsReplies() throws Exception {
        // another player replies to 玩家小明's comment on 星海远征
        String tester = JSON.parseObject(post("doLoginByPwd", "phone=tester&password=abc123")).getJSONObject("data").getString("userToken");
        post("game/comment/reply", "token=" + tester + "&commentId=1&content=同感，海战很赞");
        logIn("13800000001", "123456");
        SettingsNavigator.openUserMessages(BoxApplication.instance);
        BaseActivity msgs = startNext();
        await(() -> texts(msgs).contains("同感，海战很赞"));
        ProfileTest.clickText(msgs.getWindow().getDecorView(), "同感，海战很赞");
        BaseActivity comment = startNext();
        await(() -> texts(comment).containsAll(List.of("画面很棒，组队打海盗太爽了！", "同意，一起组队吗？")));
    }

    @Test
    public void followedGamesListAndUnfollowRemovesRow() throws Exception {
        logIn("13800000001", "123456");
        UserNavigator.openUserGame(BoxApplication.instance, 0);
        BaseActivity pager = startNext();
        await(() -> texts(pager).contains("极速狂飙"));
        assertTrue(texts(pager).contains("星海远征"));
        RecyclerView list = firstShown(pager.getWindow().getDecorView());
        list.getChildAt(0).findViewById(R.id.layout_download_horizontal_item_del).performClick();
        await(() -> !texts(pager).contains("极速狂飙"));
        assertFalse(post("user/getMyFollowGames", token()).contains("极速狂飙"));
    }

    @Test
    public void reservedGamesShowOnSecondPage() throws Exception {
        logIn("13800000001", "123456");
        post("game/bespeak/bespeak", token() + "&versionId=801");
        UserNavigator.openUserGame(BoxApplication.instance, 1);
        BaseActivity pager = startNext();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) pager.findViewById(R.id.layout_viewpager)).getCurrentItem());
        await(() -> texts(pager).contains("幻境之门"));
    }

    @Test
    public void playedGamesListDeleteAndInstalledGameIsSubmitted() throws Exception {
        logIn("13800000001", "123456");
        UserNavigator.openUserPlay(BoxApplication.instance);
        BaseActivity played = startNext();
        await(() -> texts(played).contains("喵喵消消乐"));
        RecyclerView list = firstShown(played.getWindow().getDecorView());
        list.getChildAt(0).findViewById(R.id.layout_download_horizontal_item_del).performClick();
        await(() -> !texts(played).contains("星海远征"));
        assertFalse(post("user/getPlayGames", token()).contains("星海远征"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.fenrevel.demo.speedrush";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:com.fenrevel.demo.speedrush")));
        await(() -> {
            try {
                return post("user/getPlayGames", token()).contains("极速狂飙");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void myGiftsShowReceivedCode() throws Exception {
        logIn("13800000001", "123456");
        String code = JSON.parseObject(post("gift/receive", token() + "&giftId=3")).getJSONObject("data").getString("code");
        UserNavigator.openUserGift(BoxApplication.instance);
        BaseActivity gifts = startNext();
        await(() -> texts(gifts).contains("赛车礼包"));
        // the row, and then its button, open the gift's dialog with its code
        View row = firstShown(gifts.getWindow().getDecorView()).getChildAt(0);
        for (View tapped : new View[]{row, row.findViewById(R.id.fragment_gift_item_btn)}) {
            tapped.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(code, ((TextView) dialog.findViewById(R.id.dlg_gift_detail_info_status)).getText().toString());
            dialog.dismiss();
        }
    }

    static RecyclerView firstShown(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = firstShown(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
