package com.fenrevel.market.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.user.UserLoginBean;
import com.fenrevel.market.gift.dialog.ExchangeFailDialog;
import com.fenrevel.market.gift.dialog.GiftExchangeDialog;
import com.fenrevel.market.gift.dialog.GiftGetFailDialog;
import com.fenrevel.market.gift.dialog.GiftGetSuccessDialog;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.WelfareNavigator;
import com.fenrevel.market.user.account.UserManager;
import com.gamebox.shiba.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The gift centre, taking, buying and drawing gifts, and a game's gift tab. */
public class GiftTest extends AppTest {

    /** Logs in as the login screen does: doLoginByPwd, then UserManager.saveLogin. */
    static void logIn(String name, String password) throws Exception {
        JSONObject answer = new JSONObject(post("doLoginByPwd", "phone=" + name + "&password=" + password));
        UserManager.getInstance().saveLogin(new UserLoginBean(answer.getJSONObject("data")));
    }

    /** A form POST to the stand-in server, with the logged-in user's token unless it names one. */
    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            String token = form.contains("token=") ? "" : "&token=" + UserManager.getInstance().getToken();
            out.write((form + token).getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static int score() throws Exception {
        return new JSONObject(post("score/getScore", "")).getInt("data");
    }

    /** The view with this text under root, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view with this text, or its nearest clickable parent. */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The view with this id in the list row whose title is the text. */
    static View inRow(View root, String title, int id) {
        for (int i = 0; i < 20 && find(root, title) == null; i++) {
            scrollDown(root);
            await(() -> true);
        }
        View v = find(root, title);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private static void scrollDown(View root) {
        if (root instanceof RecyclerView) {
            root.scrollBy(0, 300);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollDown(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    static <T extends Dialog> T dialog(Class<T> type) {
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static View root(BaseActivity a) {
        return a.getWindow().getDecorView();
    }

    private BaseActivity openWelfare() {
        WelfareNavigator.openWelfare(BoxApplication.instance);
        BaseActivity welfare = startNext();
        await(() -> visibleTexts(root(welfare)).contains("新手礼包"));
        return welfare;
    }

    @Test
    public void giftCentreShowsGiftsFiltersAndDetail() {
        BaseActivity welfare = openWelfare();
        assertTrue(visibleTexts(root(welfare)).contains("测试员 领取了 赛车礼包"));

        click(root(welfare), "积分");
        await(() -> !visibleTexts(root(welfare)).contains("新手礼包"));
        assertTrue(visibleTexts(root(welfare)).contains("豪华礼包"));
        assertTrue(visibleTexts(root(welfare)).contains("猫咪礼包"));

        click(root(welfare), "猫咪礼包");
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("主界面-礼包"));
        assertEquals("剩余30个", ((TextView) detail.findViewById(R.id.dlg_gift_detail_info_status)).getText().toString());
    }

    @Test
    public void freeGiftIsTakenWithoutOrderAndShowsInMyGifts() throws Exception {
        logIn("13800000001", "123456");
        BaseActivity welfare = openWelfare();
        inRow(root(welfare), "新手礼包", R.id.fragment_welfare_layout_item_btn).performClick();

        GiftGetSuccessDialog success = dialog(GiftGetSuccessDialog.class);
        String code = ((TextView) success.findViewById(R.id.dlg_gift_get_success_code)).getText().toString();
        assertTrue(code.startsWith("FR1-"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(GiftExchangeDialog.class::isInstance));
        assertTrue(orderRecords().isEmpty());
        assertEquals(200, score());
        success.findViewById(R.id.dlg_gift_get_success_close).performClick();
        await(() -> visibleTexts(root(welfare)).contains(welfare.getString(R.string.text_taked)));

        welfare.getFragment().onOptionsItemSelected(new RoboMenuItem());
        BaseActivity mine = startNext();
        await(() -> visibleTexts(root(mine)).contains("新手礼包"));
        assertTrue(post("gift/getMyReceiveGift", "").contains(code));
    }

    @Test
    public void giftTakenElsewhereShowsTheFailure() throws Exception {
        logIn("13800000001", "123456");
        BaseActivity welfare = openWelfare();
        post("gift/receive", "giftId=1");
        inRow(root(welfare), "新手礼包", R.id.fragment_welfare_layout_item_btn).performClick();

        GiftGetFailDialog fail = dialog(GiftGetFailDialog.class);
        assertTrue(visibleTexts(fail.getWindow().getDecorView()).contains("已领取过该礼包"));
    }

    @Test
    public void scoreGiftIsBoughtThroughOrder() throws Exception {
        logIn("13800000001", "123456");
        BaseActivity welfare = openWelfare();
        inRow(root(welfare), "豪华礼包", R.id.fragment_welfare_layout_item_btn).performClick();

        dialog(GiftExchangeDialog.class).findViewById(R.id.dlg_gift_exchange_btn).performClick();

        GiftGetSuccessDialog success = dialog(GiftGetSuccessDialog.class);
        assertTrue(((TextView) success.findViewById(R.id.dlg_gift_get_success_code)).getText().toString().startsWith("FR2-"));
        assertEquals(150, score());
        assertTrue(orderRecords().isEmpty());
    }

    @Test
    public void goneGiftIsDrawnFromTakenCodes() throws Exception {
        logIn("13800000001", "123456");
        BaseActivity welfare = openWelfare();
        TextView button = (TextView) inRow(root(welfare), "农场限量礼包", R.id.fragment_welfare_layout_item_btn);
        assertEquals(welfare.getString(R.string.text_amoy), button.getText().toString());
        button.performClick();

        GiftGetSuccessDialog success = dialog(GiftGetSuccessDialog.class);
        assertTrue(((TextView) success.findViewById(R.id.dlg_gift_get_success_code)).getText().toString().startsWith("FR5-0001-"));
    }

    @Test
    public void notEnoughPointsLeavesOrderUnpaid() throws Exception {
        logIn("tester", "abc123");
        BaseActivity welfare = openWelfare();
        inRow(root(welfare), "豪华礼包", R.id.fragment_welfare_layout_item_btn).performClick();
        dialog(GiftExchangeDialog.class).findViewById(R.id.dlg_gift_exchange_btn).performClick();

        ExchangeFailDialog fail = dialog(ExchangeFailDialog.class);
        assertTrue(visibleTexts(fail.getWindow().getDecorView()).contains("积分不足"));
        // the answer carries the gift's price, which the list draws again: still a 50-point gift
        assertEquals("50", ((TextView) inRow(root(welfare), "豪华礼包", R.id.fragment_welfare_layout_item_btn)).getText().toString());
        assertEquals(30, score());
        assertFalse(post("gift/getMyReceiveGift", "").contains("豪华礼包"));
    }

    @Test
    public void closingExchangeCancelsTheUnpaidOrder() throws Exception {
        logIn("13800000001", "123456");
        BaseActivity welfare = openWelfare();
        inRow(root(welfare), "猫咪礼包", R.id.fragment_welfare_layout_item_btn).performClick();
        GiftExchangeDialog exchange = dialog(GiftExchangeDialog.class);
        String orderId = orderRecords().keySet().iterator().next();

        exchange.findViewById(R.id.dlg_gift_exchange_close).performClick();

        await(() -> orderRecords().isEmpty());
        assertTrue(post("gift/payOrder", "orderId=" + orderId).contains("订单已取消"));
        assertEquals(200, score());
    }

    @Test
    public void gameDetailGiftTabListsTheGamesGifts() {
        GameNavigator.openGameDetailDefault(BoxApplication.instance, "1");
        BaseActivity detail = startNext();
        ViewPager pager = detail.findViewById(R.id.layout_viewpager);
        await(() -> pager.getAdapter().getCount() == 4);
        pager.setCurrentItem(3);
        await(() -> visibleTexts(root(detail)).contains("豪华礼包"));
        assertTrue(visibleTexts(root(detail)).contains("新手礼包"));
        assertFalse(visibleTexts(root(detail)).contains("赛车礼包"));
    }

    static java.util.Map<String, ?> orderRecords() {
        return BoxApplication.instance.getSharedPreferences("order_info", 0).getAll();
    }
}
