/*
 * Singleton that relays ArchiveListener.onArchiveRefresh events through ListenerRegistry's keyed
 * dispatch, using the refreshed archive's id as the key.
 */
package com.fenrevel.market.n.c.archive;

import com.fenrevel.market.bean.archive.ArchiveBean;
import com.fenrevel.market.callback.comment.ArchiveListener;
import com.fenrevel.market.observer.ListenerRegistry;

public class ArchiveLikeNotifier extends ListenerRegistry<ArchiveListener> implements ArchiveListener {
    private static ArchiveLikeNotifier instance;

    /**
     * Locking on the class object means concurrent first calls still create only one instance.
     */
    public static ArchiveLikeNotifier getInstance() {
        synchronized (ArchiveLikeNotifier.class) {
            if (instance == null) {
                instance = new ArchiveLikeNotifier();
            }
        }
        return instance;
    }

    private ArchiveLikeNotifier() {
    }

    @Override
    public void onArchiveRefresh(ArchiveBean bean) {
        // The anonymous class yields this override's Method for the registry. bean must be
        // non-null because bean.id is dereferenced.
        invokeForKey(bean.id, new Object() {
        }.getClass().getEnclosingMethod(), bean);
    }
}
