/*
 * Orders tasks by descending priority: compareTo returns -1 when this priority is higher, so
 * sorting puts higher priorities first; subclasses supply priority and work.
 */
package com.fenrevel.market.archive;

public abstract class PriorityTask implements Comparable {
    @Override
    public int compareTo(Object o) {
        return comparePriority((PriorityTask) o);
    }

    public int comparePriority(PriorityTask other) {
        return this.getPriority() < other.getPriority()
                ? 1 : this.getPriority() > other.getPriority()
                ? -1 : 0;
    }

    public abstract int getPriority();

    public abstract boolean execute() throws InterruptedException;
}
