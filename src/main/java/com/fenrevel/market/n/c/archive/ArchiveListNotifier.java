/*
 * Singleton that relays archive selection events to every ArchiveSelectListener it holds. It uses
 * the registry's unkeyed invokeAll, so neither callback carries a routing key.
 */
package com.fenrevel.market.n.c.archive;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.bean.archive.ArchiveListItem;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.archive.callback.ArchiveSelectListener;
import com.fenrevel.market.observer.ListenerRegistry;

public class ArchiveListNotifier extends ListenerRegistry<ArchiveSelectListener> implements ArchiveSelectListener {
    private static ArchiveListNotifier instance;

    /**
     * Locking on the class object means concurrent first calls still create only one instance.
     */
    public static ArchiveListNotifier getInstance() {
        synchronized (ArchiveListNotifier.class) {
            if (instance == null) {
                instance = new ArchiveListNotifier();
            }
        }
        return instance;
    }

    private ArchiveListNotifier() {
    }

    @Override
    public void onItemSelected(ArchiveListItem listItem) {
        // The enclosing-method trick hands the registry the reflected onItemSelected Method, and
        // listItem is the only argument.
        invokeAll(new Object() {
        }.getClass().getEnclosingMethod(), listItem);
    }

    @Override
    public void onArchiveSelected(GameDetailBean gameDetail, ArchiveBean archive) {
        // Both arguments are forwarded in declaration order, gameDetail then archive, to match the
        // Method being invoked.
        invokeAll(new Object() {
        }.getClass().getEnclosingMethod(), gameDetail, archive);
    }
}
