package com.fenrevel.market.welfare;

import static com.fenrevel.market.welfare.GiftTest.logIn;
import static com.fenrevel.market.welfare.GiftTest.post;
import static com.fenrevel.market.welfare.GiftTest.root;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.nav.WelfareNavigator;
import com.fenrevel.market.ui.store.StoreFragment;
import com.fenrevel.market.util.prefs.ConfigManager;
import com.gamebox.shiba.R;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** My points with the daily tasks, the points history, and the share code read at the start. */
public class ScoreTest extends AppTest {

    private BaseActivity openUserScore() throws Exception {
        logIn("13800000001", "123456");
        WelfareNavigator.openWelfare(BoxApplication.instance);
        UserNavigator.openUserScore(startNext());
        BaseActivity score = startNext();
        await(() -> visibleTexts(root(score)).contains("绑定手机号"));
        return score;
    }

    @Test
    public void myPointsShowScoreAndDailyTasks() throws Exception {
        BaseActivity score = openUserScore();
        assertTrue(visibleTexts(root(score)).contains("200"));
        assertTrue(visibleTexts(root(score)).contains("已获得50积分"));
        assertTrue(visibleTexts(root(score)).contains("每日一评"));

        score.findViewById(R.id.fragment_user_score_header_score_exchange).performClick();
        assertTrue(startNext().getFragment() instanceof StoreFragment);
    }

    @Test
    public void pointsHistoryListsScoreChanges() throws Exception {
        BaseActivity score = openUserScore();
        String orderId = new JSONObject(post("mall/placeOrder", "goodsId=1")).getJSONObject("data").getString("id");
        post("mall/payOrder", "orderId=" + orderId);

        score.getFragment().onOptionsItemSelected(new RoboMenuItem(R.id.menu_score_detail));
        BaseActivity history = startNext();
        await(() -> visibleTexts(root(history)).contains("兑换商品：10元话费券"));
        assertTrue(visibleTexts(root(history)).contains("-100"));
    }

    @Test
    public void shareCodeOnClipboardIsCheckedAtStart() throws Exception {
        ((ClipboardManager) BoxApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", "exampleapp://share?code=FR1002"));

        // the next start has no ConfigManager yet; the application makes it
        Field instance = ConfigManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BoxApplication.instance.onCreate();

        // read as the sharer, while the app stays a guest whose check may still be on its way
        String token = new JSONObject(post("doLoginByPwd", "phone=tester&password=abc123"))
                .getJSONObject("data").getString("userToken");
        await(() -> {
            try {
                return new JSONObject(post("score/getScore", "token=" + token)).getInt("data") == 50;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
