/*
 * Base for work run by DownloadThreadPool. The ordering is reversed so a higher priority sorts
 * first: priority 5 compared with 2 gives -1, so 5 runs first. Comparing with an object that is
 * not a PriorityTask throws ClassCastException.
 */
package com.fenrevel.market.download;

public abstract class PriorityTask implements Comparable {
    public abstract boolean execute() throws InterruptedException;

    public abstract int getPriority();

    public int compareByPriority(PriorityTask other) {
        if (getPriority() < other.getPriority()) {
            return 1;
        } else if (getPriority() > other.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compareTo(Object obj) {
        return compareByPriority((PriorityTask) obj);
    }
}
