/*
 * A singleton that relays archive operation events (move, download, upload) to its listener
 * registry, keyed by package name. Each callback gets its own Method object through an anonymous
 * class's getEnclosingMethod and passes it, together with the key and all of its arguments, to
 * invokeForKey.
 */
package com.fenrevel.market.helper2;

import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.archive.callback.ArchiveOperationListener;
import com.fenrevel.market.observer.ListenerRegistry;

public class ReportManager extends ListenerRegistry implements ArchiveOperationListener {

    private ReportManager() {

    }

    private static ReportManager instance;

    public static ReportManager getInstance() {
        synchronized (ReportManager.class) {
            if (instance == null) {
                instance = new ReportManager();
            }
        }
        return instance;
    }

    @Override
    public void onMove(final String pn, final String gameId) {
        // The package name serves both as the registry key and as the first forwarded argument.
        invokeForKey(pn, new Object() {
        }.getClass().getEnclosingMethod(), pn, gameId);
    }

    @Override
    public void onDownload(final String pn, final String gameId, final ArchiveTask task) {
        invokeForKey(pn, new Object() {
        }.getClass().getEnclosingMethod(), pn, gameId, task);
    }

    @Override
    public void onUpload(final String pn, final String gameId, final ArchiveTask task) {
        invokeForKey(pn, new Object() {
        }.getClass().getEnclosingMethod(), pn, gameId, task);
    }
}
