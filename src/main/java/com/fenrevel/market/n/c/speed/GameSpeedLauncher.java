/*
 * Static entry points that open a game's speed detail screen. Each call logs an analytics event
 * and rejects devices below API 21 with a toast. Behind BoxApplication's login-permission check,
 * it opens the screen unless a different game is already being accelerated.
 */
package com.fenrevel.market.n.c.speed;

import android.content.Context;
import android.os.Build;

import com.gamebox.shiba.R;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.nav.GameNavigator;

public class GameSpeedLauncher {
  public static void start(Context context, GameSpeedCCBean speedCC) {
    // Logs the event with an empty category and action.
    startWithEvent(context, speedCC, "", "");
  }

  public static void startWithEvent(final Context context, final GameSpeedCCBean speedCC, String category, String action) {
    // The event is logged before the SDK check, so rejected starts are still recorded.
    UploadPresenter.onEvent(context, category, action);
    if (Build.VERSION.SDK_INT < 21) {
      ToastHelper.getInstance().showLongToastRes(R.string.toast_phone_sdk_low);
      return;
    }
    BoxApplication.instance.runIfPermittedFor(new Runnable() {
      @Override
      public void run() {
        Runnable action = new Runnable() {
          @Override
          public void run() {
            GameNavigator.openSpeedDetail(context, speedCC);
          }
        };
        // The ids are compared as strings, ignoring case. For example, a running id "12" with
        // speedCC.gameId 12 matches and opens the detail, while "12" against 15 shows the
        // already-running toast.
        if (GameSpeedHelper.getInstance().isRunning() && !GameSpeedHelper.getInstance().getGameId()
                .equalsIgnoreCase(String.valueOf(speedCC.gameId))) {
          ToastHelper.getInstance().showLongToastRes(R.string.toast_game_speed_already_running);
        } else {
          action.run();
        }

      }
    }, true, context.getResources().getString(R.string.toast_speed_after_login));
  }
}
