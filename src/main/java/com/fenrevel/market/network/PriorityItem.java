/*
 * Orders items by getPriority() so that sorting puts higher values first: priorities 8 and 5
 * compare as -1, which places the 8 ahead. compareTo casts its argument, so comparing with
 * anything that is not a PriorityItem throws ClassCastException.
 */
package com.fenrevel.market.network;

/**
 * 具有优先级的排序接口
 */
public abstract class PriorityItem implements Comparable {
    @Override
    public int compareTo(Object another) {
        return comparePriority((PriorityItem)another);
    }

    /**
     * 根据优先级进行比较，优先级高的排在前面
     */
    public int comparePriority(PriorityItem another) {
        return getPriority() < another.getPriority() ? 1 : getPriority() > another.getPriority() ? -1
                : 0;
    }

    /**
     * 优先级，数值越大优先级越高
     */
    public abstract int getPriority();
}
