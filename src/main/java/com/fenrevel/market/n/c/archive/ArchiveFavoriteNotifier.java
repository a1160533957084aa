/*
 * Singleton that relays ArchiveCallback.onArchive events through ListenerRegistry's keyed
 * dispatch, using the archive's id as the key.
 */
package com.fenrevel.market.n.c.archive;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.archive.callback.ArchiveCallback;
import com.fenrevel.market.observer.ListenerRegistry;

public class ArchiveFavoriteNotifier extends ListenerRegistry<ArchiveCallback> implements ArchiveCallback {
    private static ArchiveFavoriteNotifier instance;

    /**
     * Locking on the class object means concurrent first calls still create only one instance.
     */
    public static ArchiveFavoriteNotifier getInstance() {
        synchronized (ArchiveFavoriteNotifier.class) {
            if (instance == null) {
                instance = new ArchiveFavoriteNotifier();
            }
        }
        return instance;
    }

    private ArchiveFavoriteNotifier() {
    }

    @Override
    public void onArchive(ArchiveBean bean) {
        // The anonymous Object's enclosing method is this override, so the registry gets its
        // reflected Method. bean must be non-null because bean.id is read first.
        invokeForKey(bean.id, new Object() {
        }.getClass().getEnclosingMethod(), bean);
    }
}
