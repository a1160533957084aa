package com.fenrevel.market.welfare;

import static com.fenrevel.market.welfare.GiftTest.dialog;
import static com.fenrevel.market.welfare.GiftTest.logIn;
import static com.fenrevel.market.welfare.GiftTest.orderRecords;
import static com.fenrevel.market.welfare.GiftTest.post;
import static com.fenrevel.market.welfare.GiftTest.root;
import static com.fenrevel.market.welfare.GiftTest.score;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.dialog.AddressDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.dialog.StatusDialog;
import com.fenrevel.market.nav.WelfareNavigator;
import com.fenrevel.market.user.UserScoreFragment;
import com.fenrevel.market.util.prefs.OrderManager;
import com.gamebox.shiba.R;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** The points store: goods, goods detail, orders, the addressee and the exchange records. */
public class StoreTest extends AppTest {

    private BaseActivity openStore() throws Exception {
        logIn("13800000001", "123456");
        return showStore("200");
    }

    private BaseActivity showStore(String points) {
        WelfareNavigator.openStore(BoxApplication.instance);
        BaseActivity store = startNext();
        await(() -> visibleTexts(root(store)).contains("10元话费券") && visibleTexts(root(store)).contains(points));
        return store;
    }

    @Test
    public void storeShowsGoodsPointsExchangesAndAddressee() throws Exception {
        logIn("13800000001", "123456");
        String orderId = new JSONObject(post("mall/placeOrder", "goodsId=1")).getJSONObject("data").getString("id");
        post("mall/payOrder", "orderId=" + orderId);
        BaseActivity store = showStore("100");
        assertTrue(visibleTexts(root(store)).contains("游戏盒子T恤"));
        assertTrue(visibleTexts(root(store)).contains("玩家小明 兑换了 10元话费券"));
        await(() -> "小明".equals(((TextView) store.findViewById(R.id.fragment_store_header_layout_address)).getText().toString()));
    }

    @Test
    public void paidOrderLowersThePointsTheStoreShows() throws Exception {
        BaseActivity store = openStore();
        GiftTest.click(root(store), "10元话费券");
        BaseActivity detail = startNext();
        await(() -> visibleTexts(root(detail)).contains("兑换后 24 小时内到账"));

        detail.findViewById(R.id.fragment_store_detail_layout_btn).performClick();
        dialog(NoticeDialog.class).findViewById(R.id.dlg_notice_sure).performClick();

        StatusDialog status = dialog(StatusDialog.class);
        assertTrue(((TextView) status.findViewById(R.id.dlg_store_status_content)).getText().toString().startsWith("兑换成功"));
        await(() -> "100".equals(((TextView) store.findViewById(R.id.fragment_store_header_layout_score)).getText().toString()));
        assertTrue(orderRecords().isEmpty());
        status.findViewById(R.id.dlg_store_status_btn).performClick();
        await(detail::isFinishing);
    }

    @Test
    public void detailAsksForAddresseeFirst() throws Exception {
        logIn("13800000001", "123456");
        WelfareNavigator.openStoreDetail(BoxApplication.instance, "1");
        BaseActivity detail = startNext();
        await(() -> visibleTexts(root(detail)).contains("10元话费券"));
        detail.findViewById(R.id.fragment_store_detail_layout_btn).performClick();

        AddressDialog address = dialog(AddressDialog.class);
        ((EditText) address.findViewById(R.id.dlg_user_address_input_name)).setText("小红");
        ((EditText) address.findViewById(R.id.dlg_user_address_input_phone)).setText("13900000002");
        ((EditText) address.findViewById(R.id.dlg_user_address_input_address)).setText("北京市示例路 2 号");
        address.findViewById(R.id.dlg_user_address_sure).performClick();

        dialog(NoticeDialog.class);
        assertTrue(post("mall/getAddressee", "").contains("小红"));
    }

    @Test
    public void exchangeRecordsListPaidOrders() throws Exception {
        BaseActivity store = openStore();
        String orderId = new JSONObject(post("mall/placeOrder", "goodsId=1")).getJSONObject("data").getString("id");
        post("mall/payOrder", "orderId=" + orderId);
        store.getFragment().onOptionsItemSelected(new RoboMenuItem());
        BaseActivity records = startNext();
        await(() -> visibleTexts(root(records)).contains("全国通用话费充值券"));
        assertTrue(visibleTexts(root(records)).contains("B" + orderId));
    }

    @Test
    public void notEnoughPointsOffersToEarnThem() throws Exception {
        BaseActivity store = openStore();
        GiftTest.inRow(root(store), "游戏盒子T恤", R.id.fragment_store_goods_item_btn).performClick();

        NoticeDialog notice = dialog(NoticeDialog.class);
        assertEquals("积分不足，还差 300 积分", ((TextView) notice.findViewById(R.id.dlg_notice_content)).getText().toString());
        notice.findViewById(R.id.dlg_notice_sure).performClick();
        assertTrue(startNext().getFragment() instanceof UserScoreFragment);
        assertEquals(200, score());
    }

    @Test
    public void cancellingTheCostCancelsTheOrder() throws Exception {
        BaseActivity store = openStore();
        GiftTest.inRow(root(store), "10元话费券", R.id.fragment_store_goods_item_btn).performClick();
        NoticeDialog notice = dialog(NoticeDialog.class);
        String orderId = orderRecords().keySet().iterator().next();

        notice.findViewById(R.id.dlg_notice_cancel).performClick();

        await(() -> orderRecords().isEmpty());
        assertTrue(post("mall/payOrder", "orderId=" + orderId).contains("订单已取消"));
        assertEquals(200, score());
    }

    @Test
    public void unansweredOrderIsCancelledAtNextStart() throws Exception {
        BaseActivity store = openStore();
        GiftTest.inRow(root(store), "10元话费券", R.id.fragment_store_goods_item_btn).performClick();
        dialog(NoticeDialog.class);
        String orderId = orderRecords().keySet().iterator().next();
        store.finish();

        // the next start has no OrderManager yet; the application makes it
        Field instance = OrderManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BoxApplication.instance.onCreate();

        await(() -> orderRecords().isEmpty());
        assertTrue(post("mall/payOrder", "orderId=" + orderId).contains("订单已取消"));
    }
}
