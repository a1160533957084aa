/*
 * Callback that takes an integer index of the item to show.
 */
package com.fenrevel.market.callback.common;

public interface ScrollView2 {

    void setCurrentItem(int gameDetailTypeIndex);
}
