/*
 * Singleton VpnManager that drives game acceleration. startSpeed stores a pending launch and asks
 * the booster server for a ServerConfig. On success the pending launch fills in game details and
 * opens VPNActivity. onGameListUpdated and onGameInfo later replace gameInfo and push it to the
 * running service through changeServer. The shared state (gameInfo, pendingAction, lastGameId,
 * mPackageName, connected, mContext) lives in VpnManager fields used across these callbacks. init
 * must run first to set up the base manager.
 */
package com.fenrevel.market.n.c.speed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.a.a.ui.UiHelper;
import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.booster.BoosterServerAuthRequest;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.prefs.ConfigManager;
import com.fenrevel.market.user.account.UserManager;
import com.ss.android.LogUtil;
import com.ss.android.callback.VpnStateCallback;
import com.ss.android.vpn2.VpnManager;
import com.ss.android.ui.IVPNConnectService;
import com.ss.android.ui.VPNActivity;
import com.ss.android.vpn.ServerConfig;

import java.util.List;
import java.util.Random;

public class GameSpeedHelper extends VpnManager implements SelectionModeCallback {
  private static GameSpeedHelper instance;

  /**
   * Locking on the class object means concurrent first calls still create only one instance.
   */
  public static GameSpeedHelper getInstance() {
    synchronized (GameSpeedHelper.class) {
      if (instance == null) {
        instance = new GameSpeedHelper();
      }
    }
    return instance;
  }

  private GameSpeedHelper() {
    super();
  }

  /**
   * Set on the first init so that later init calls neither re-initialise the base manager nor
   * register with UserManager again.
   */
  private boolean speedRequested = false;

  @Override
  public void init(Context context) {
    if (speedRequested) {
      return;
    }
    speedRequested = true;
    super.init(context);
    UserManager.getInstance().addListener(this);
  }

  /**
   * Only a logged-in user triggers the auth request. Otherwise gameInfo is cleared, pendingAction
   * stays set, and nothing launches.
   */
  private void requestSpeedInfo(final Activity activity) {
    if (UserManager.getInstance().isLoggedIn()) {
      // connected stays true while the request is in flight and is reset in onFinish.
      connected = true;
      BoosterServerAuthRequest request = new BoosterServerAuthRequest();
      request.setGameId(lastGameId);
      request.setCallback(new ResponseCallback<ServerConfig>() {
        @Override
        public void onSuccess(EntityResponseBean<ServerConfig> o) {
          super.onSuccess(o);
          // gameInfo must be set before pendingAction runs, because the launch mutates it
          // directly.
          gameInfo = o.data;
          // Runs the launch prepared by startSpeed, which nulls itself after running.
          if (pendingAction != null) {
            pendingAction.run();
          }
        }

        @Override
        public void onFailure(EntityResponseBean<ServerConfig> entityResponseBean) {
          super.onFailure(entityResponseBean);
          // Finishing the caller's activity only when it is still alive avoids finishing it twice.
          // The failure message is then shown as a long toast.
          if (activity != null && !activity.isFinishing()) {
            activity.finish();
          }
          ToastHelper.getInstance().showLongToast(entityResponseBean.msg);
        }

        @Override
        public void onFinish(EntityResponseBean<ServerConfig> o) {
          super.onFinish(o);
          connected = false;
        }
      });
      request.execute();
    } else {
      gameInfo = null;
    }
  }

  /**
   * Returns the bound service's config subscriptionUrl. An unbound service or any exception yields
   * an empty string.
   */
  public String getSpeedPackage() {
    try {
      if (ensureServiceBound()) {
        return vpnService.getConfig().subscriptionUrl;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Parses the service config's subscriptionUrl as JSON into a GameSpeedCCBean and returns it only
   * when ensureServiceBound succeeds. Any exception, including a parse failure, yields null.
   */
  public GameSpeedCCBean getSpeedCCBean() {
    try {
      GameSpeedCCBean returnObj = JsonParser.getInstance().fromJson(vpnService.getConfig().subscriptionUrl, GameSpeedCCBean.class);
      if (ensureServiceBound()) {
        return returnObj;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public void startSpeed(Activity activity, final String packageName, final List<String> list, final String gameId, final String gameName, final String subscriptionUrl) {
    mPackageName = packageName;
    lastGameId = gameId;
    pendingAction = new Runnable() {
      @Override
      public void run() {
        UiHelper.getInstance().attach(gameInfo);
        gameInfo.packageName = packageName;
        gameInfo.gameId = gameId;
        gameInfo.name = gameName;
        gameInfo.subscriptionUrl = subscriptionUrl;
        gameInfo.blockedApps.addAll(list);
        // nextInt(12) gives 0 to 11, so the displayed latency falls between 88 and 99.
        gameInfo.latency = new Random().nextInt(12) + 88;
        LogUtil.infoParts("VPNHelper.getIns().isConnectNoTelnet()", getInstance().isConnectNoTelnet2());
        gameInfo.selected = getInstance().isConnectNoTelnet2();
        // The launch uses the manager's stored mContext rather than the passed activity.
        VPNActivity.launch(mContext, gameInfo);
        pendingAction = null;
      }
    };
    requestSpeedInfo(activity);
  }

  @Override
  public void onGameListUpdated(List<ServerConfig> servers, final ServerConfig server) {
    // Re-authorises for the chosen server's game. Each ServerConfig's toString is joined with "."
    // as the server id list. Only success is overridden, so failures get ResponseCallback's
    // default handling.
    new BoosterServerAuthRequest().setGameId(server.gameId)
            .setServerIds(TextUtils.join(".", servers))
            .setCallback(new ResponseCallback<ServerConfig>() {
              @Override
              public void onSuccess(EntityResponseBean<ServerConfig> o) {
                super.onSuccess(o);
                gameInfo = o.data;
                gameInfo.latency = new Random().nextInt(12) + 88;
                gameInfo.packageName = server.packageName;
                gameInfo.gameId = server.gameId;
                gameInfo.name = server.name;
                gameInfo.subscriptionUrl = getInstance().getSpeedPackage();
                // The running VPN service is switched to the freshly filled gameInfo.
                IVPNConnectService.changeServer(mContext, gameInfo);
              }
            }).execute();
  }


  /**
   * Does the same refresh as the list update, but takes the package and game id from this
   * manager's current state and leaves name unchanged.
   */
  public void onGameInfo(EntityResponseBean<ServerConfig> o) {
    gameInfo = o.data;
    gameInfo.latency = new Random().nextInt(12) + 88;
    gameInfo.packageName = getPackageName();
    gameInfo.gameId = getGameId();
    gameInfo.subscriptionUrl = getInstance().getSpeedPackage();
    IVPNConnectService.changeServer(mContext, gameInfo);
  }

  /**
   * Drops callback from the listener list keyed by the item's game id. A null item, a null
   * speedGame or an empty gameId does nothing.
   */
  public void onSpeedSelected(GameSpeedItemBean freeItem, VpnStateCallback callback) {
    if (freeItem != null) {
      if (freeItem.speedGame != null && !TextUtils.isEmpty(freeItem.speedGame.gameId)) {
        removeListenerFromKey(freeItem.speedGame.gameId, callback);
      }
    }
  }

  @Override
  public void onModeChanged(int mode) {

  }

  @Override
  public boolean isConnectNoTelnet2() {
    // True exactly when the telnet setting in ConfigManager is off. startSpeed copies this into
    // gameInfo.selected.
    return !ConfigManager.getInstance().isTelnetOn();
  }
}
