/*
 * Singleton that relays PayView speed-item events. A changed item goes both to the registry's
 * unkeyed broadcast and to its keyed dispatch under the item's package name. A loaded list is only
 * broadcast.
 */
package com.fenrevel.market.n.c.speed;

import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.callback.speed.PayView;
import com.fenrevel.market.observer.ListenerRegistry;

import java.lang.reflect.Method;
import java.util.List;

public class GameSpeedItemNotifier extends ListenerRegistry<PayView> implements PayView {
  private static GameSpeedItemNotifier instance;

  /**
   * Locking on the class object means concurrent first calls still create only one instance.
   */
  public static GameSpeedItemNotifier getInstance() {
    synchronized (GameSpeedItemNotifier.class) {
      if (instance == null) {
        instance = new GameSpeedItemNotifier();
      }
    }
    return instance;
  }

  private GameSpeedItemNotifier() {
  }

  @Override
  public void onSpeedItemChanged(GameSpeedItemBean item) {
    // The reflected Method is captured once and shared by both dispatches.
    Method method = new Object() {
    }.getClass().getEnclosingMethod();
    invokeAll(method, item);
    // Runs after the broadcast, and item must be non-null for the packageName key.
    invokeForKey(item.packageName, method, item);
  }

  @Override
  public void onSpeedItemsLoaded(String pkgName, List<GameSpeedItemBean> items) {
    // pkgName is passed as an argument only, not used as a routing key.
    invokeAll(new Object() {
    }.getClass().getEnclosingMethod(), pkgName, items);
  }
}
