/*
 * Singleton that relays OnServerSelectedListener.onServerSelected through ListenerRegistry's keyed
 * dispatch, keyed by the selected bean's package name.
 */
package com.fenrevel.market.n.c.comment;

import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.callback.game.OnServerSelectedListener;
import com.fenrevel.market.observer.ListenerRegistry;

public class GameSpeedCCNotifier extends ListenerRegistry<OnServerSelectedListener> implements OnServerSelectedListener {
  private static GameSpeedCCNotifier instance;

  /**
   * Locking on the class object means concurrent first calls still create only one instance.
   */
  public static GameSpeedCCNotifier getInstance() {
    synchronized (GameSpeedCCNotifier.class) {
      if (instance == null) {
        instance = new GameSpeedCCNotifier();
      }
    }
    return instance;
  }

  private GameSpeedCCNotifier() {
  }

  @Override
  public void onServerSelected(GameSpeedCCBean bean) {
    // packageName is the routing key, so bean must be non-null. The enclosing-method trick
    // supplies this override's Method.
    invokeForKey(bean.packageName, new Object() {
    }.getClass().getEnclosingMethod(), bean);
  }
}
