package com.fenrevel.market.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrevel.market.account.LoginFragment;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.speed.GameSpeedAckBean;
import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.booster.BoosterAckRequest;
import com.fenrevel.market.booster.BoosterOfflineRequest;
import com.fenrevel.market.dialog.GameSpeedChoiceDialog;
import com.fenrevel.market.main.MainFragment;
import com.fenrevel.market.n.c.speed.GameSpeedHelper;
import com.fenrevel.market.n.c.speed.GameSpeedLauncher;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.MainNavigator;
import com.fenrevel.market.speed.ui.GameSpeedDetailFragment;
import com.gamebox.shiba.R;
import com.ss.android.ui.IVPNConnectService;
import com.ss.android.ui.LocalVpnService;
import com.ss.android.ui.MyVpnService;
import com.ss.android.ui.PingService;
import com.ss.android.ui.VPNActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Boosting a game: the detail screen, server auth, VPN consent, the probe and the three VPN services,
 * their broadcasts and the screen's states. The test plays the system: it runs the services, binds
 * them and hands them the intents the app starts them with.
 */
public class GameBoostTest extends SpeedTestBase {

    private final Map<Class<?>, Service> services = new LinkedHashMap<>();

    @Before
    public void runVpnServices() throws ReflectiveOperationException {
        for (Class<? extends Service> c : List.of(LocalVpnService.class, IVPNConnectService.class, MyVpnService.class, PingService.class)) {
            Service service = Robolectric.buildService(c).create().get();
            services.put(c, service);
            shadowOf(BoxApplication.instance).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(BoxApplication.instance, c), new ComponentName(BoxApplication.instance, c), service.onBind(null));
        }
        // the heartbeat and node check of a running boost: every second instead of every 30
        java.lang.reflect.Field interval = LocalVpnService.class.getDeclaredField("serverChangeInterval");
        interval.setAccessible(true);
        interval.setLong(services.get(LocalVpnService.class), 1000L);
        // the app binds the booster's front service at its start; now that the services answer, bind again
        GameSpeedHelper.getInstance().getGameInfo();
        await(() -> true);
    }

    @After
    public void stopVpnServices() {
        ((LocalVpnService) services.get(LocalVpnService.class)).setUptimeTimer(BoxApplication.instance, false);
        ((LocalVpnService) services.get(LocalVpnService.class)).setServerChangeTimer(false);
        services.get(PingService.class).onDestroy();
    }

    /** Runs the main looper and the started services until the condition holds. */
    private void run(BooleanSupplier condition) {
        run(10, condition);
    }

    private void run(int seconds, BooleanSupplier condition) {
        awaitShown(seconds, () -> {
            Intent intent;
            while ((intent = shadowOf(BoxApplication.instance).getNextStartedService()) != null) {
                try {
                    Service service = services.get(Class.forName(intent.getComponent().getClassName()));
                    if (service != null) {
                        service.onStartCommand(intent, 0, 1);
                    }
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            return condition.getAsBoolean();
        });
    }

    /** Opens the booster tab and taps the game's boost button: the detail screen opens and starts. */
    private BaseActivity openDetail() {
        MainNavigator.openMain(BoxApplication.instance, MainFragment.TAB_SPEED);
        BaseActivity main = startNext();
        awaitShown(() -> main.findViewById(R.id.fragment_game_speed_adapter_item_btn) != null);
        main.findViewById(R.id.fragment_game_speed_adapter_item_btn).performClick();
        BaseActivity detail = startNext();
        assertTrue(detail.getFragment() instanceof GameSpeedDetailFragment);
        return detail;
    }

    /** The consent screen the app asked for; the system asks the user, who agrees. */
    private void consent() {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETUP_VPN"));
        run(() -> shadowOf(BoxApplication.instance).peekNextStartedActivity() != null);
        Intent intent = shadowOf(BoxApplication.instance).getNextStartedActivity();
        assertEquals(VPNActivity.class.getName(), intent.getComponent().getClassName());
        Activity vpn = Robolectric.buildActivity(VPNActivity.class, intent).setup().get();
        Intent ask = shadowOf(vpn).getNextStartedActivityForResult().intent;
        shadowOf(vpn).receiveResult(ask, Activity.RESULT_OK, null);
    }

    /** Logs in, opens the game's detail screen from the booster tab, agrees to the VPN and waits until it runs. */
    private BaseActivity boost() {
        install("com.fenrevel.demo.starsea", "星海远征", 12);
        login();
        BaseActivity detail = openDetail();
        consent();
        run(() -> detail.findViewById(R.id.fragment_game_speed_detail_btn).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void boostConnectsShowsTimerDelayAndLossThenStops() {
        BaseActivity detail = boost();

        TextView stop = detail.findViewById(R.id.fragment_game_speed_detail_btn);
        TextView time = detail.findViewById(R.id.fragment_game_speed_detail_time);
        run(() -> time.getText().toString().startsWith("已加速 00:0") && info(detail, R.id.fragment_game_speed_detail_info_net) != null);
        assertEquals("停止加速", stop.getText().toString());
        assertTrue(detail.findViewById(R.id.fragment_game_speed_detail_circle_view).isSelected());
        assertEquals("1", GameSpeedHelper.getInstance().getServerId());
        assertTrue(serverSaysOnline());
        assertTrue(info(detail, R.id.fragment_game_speed_detail_info_net).matches("\\d{2,}"));
        assertEquals("0", info(detail, R.id.fragment_game_speed_detail_info_lost));
        int point = Integer.parseInt(info(detail, R.id.fragment_game_speed_detail_info_point));
        assertTrue(point >= 88 && point <= 99);

        stop.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_sure).performClick();
        run(detail::isFinishing);
        assertFalse(GameSpeedHelper.getInstance().isRunning());
        // the app tells the server it went offline
        run(() -> !serverSaysOnline());
    }

    /** The server's heartbeat answer for the user's booster session. */
    private boolean serverSaysOnline() {
        GameSpeedAckBean[] ack = {null};
        new BoosterAckRequest().setServerId("1").setCallback(new ResponseCallback<GameSpeedAckBean>() {
            @Override
            public void onSuccess(EntityResponseBean<GameSpeedAckBean> response) {
                ack[0] = response.data;
            }
        }).execute();
        run(() -> ack[0] != null);
        return ack[0].online;
    }

    @Test
    public void boostedGameOpensFromTheCircle() {
        BaseActivity detail = boost();
        while (shadowOf(BoxApplication.instance).getNextStartedActivity() != null) {
            // the game opened once when the boost began
        }
        detail.findViewById(R.id.fragment_game_speed_detail_circle_view).performClick();
        Intent game = shadowOf(BoxApplication.instance).getNextStartedActivity();
        assertEquals("com.fenrevel.demo.starsea", game.getComponent().getPackageName());
    }

    @Test
    public void boostMovesToAnotherNodeWhenItsNodeGoesDown() {
        BaseActivity detail = boost();
        server.closeNode("1");
        // the service's node check gives the node up after the probe's thirty tries
        run(45, () -> "2".equals(GameSpeedHelper.getInstance().getServerId()));
        // heartbeats go on at the new node, and the server keeps the session
        long later = System.currentTimeMillis() + 2500;
        run(() -> System.currentTimeMillis() > later);
        assertTrue(GameSpeedHelper.getInstance().isRunning());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void gameServedByTwoNodesBoostsOnTheNodePicked() {
        install("com.fenrevel.demo.starsea", "星海远征", 12);
        login();
        GameNavigator.openGameDetailDefault(BoxApplication.instance, "1");
        BaseActivity game = startNext();
        View speed = game.findViewById(R.id.fragment_game_detail_speed_btn);
        awaitShown(() -> speed.getVisibility() == View.VISIBLE);
        speed.performClick();
        awaitShown(() -> ShadowDialog.getLatestDialog() instanceof GameSpeedChoiceDialog);
        ViewGroup nodes = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_game_speed_choice_server_content);
        assertEquals(List.of("星海远征 · 华东加速节点", "星海远征 · 华南加速节点"), visibleTexts(nodes));
        nodes.getChildAt(1).performClick();
        BaseActivity detail = startNext();
        assertTrue(detail.getFragment() instanceof GameSpeedDetailFragment);
        consent();
        run(() -> detail.findViewById(R.id.fragment_game_speed_detail_btn).getVisibility() == View.VISIBLE);
        assertEquals("2", GameSpeedHelper.getInstance().getServerId());
    }

    @Test
    public void secondGameIsRefusedWhileOneRuns() {
        boost();
        while (shadowOf(BoxApplication.instance).getNextStartedActivity() != null) {
            // the game opened once when the boost began
        }
        GameSpeedCCBean other = new GameSpeedCCBean();
        other.gameId = "3";
        other.name = "极速狂飙";
        GameSpeedLauncher.start(BoxApplication.instance, other);
        assertEquals("已有游戏正在加速", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(BoxApplication.instance).getNextStartedActivity());
    }

    @Test
    public void offlineAckStopsTheBoost() {
        BaseActivity detail = boost();
        boolean[] ended = {false};
        // the session ends on the server (as when the account goes offline elsewhere)
        new BoosterOfflineRequest().setCallback(new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> response) {
                ended[0] = true;
            }
        }).execute();
        run(() -> ended[0]);
        // the next heartbeat of the running boost hears it
        run(detail::isFinishing);
        assertFalse(GameSpeedHelper.getInstance().isRunning());
    }

    @Test
    public void loggedOutBoostOpensLogin() {
        install("com.fenrevel.demo.starsea", "星海远征", 12);
        MainNavigator.openMain(BoxApplication.instance, MainFragment.TAB_SPEED);
        BaseActivity main = startNext();
        awaitShown(() -> main.findViewById(R.id.fragment_game_speed_adapter_item_btn) != null);
        main.findViewById(R.id.fragment_game_speed_adapter_item_btn).performClick();
        assertTrue(startNext().getFragment() instanceof LoginFragment);
    }

    @Test
    public void failedProbeStopsWithTheFailureState() {
        // the server hands out node 3 for this game, and nothing listens at its address
        install("com.fenrevel.demo.mecha", "机甲突击", 1);
        login();
        BaseActivity detail = openDetail();
        consent();
        run(45, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_content) != null);
        assertEquals("网络连接失败，加速已停止",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_content)).getText().toString());
        assertFalse(GameSpeedHelper.getInstance().isRunning());
        assertFalse(detail.isFinishing());
    }

    private static String info(Activity activity, int id) {
        try {
            java.lang.reflect.Field field = activity.findViewById(id).getClass().getDeclaredField("valueText");
            field.setAccessible(true);
            return (String) field.get(activity.findViewById(id));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
