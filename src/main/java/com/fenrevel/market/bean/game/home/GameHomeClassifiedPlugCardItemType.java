/*
 * Typesetting code whose parity selects the layout.
 */
package com.fenrevel.market.bean.game.home;

public class GameHomeClassifiedPlugCardItemType {

    public int typesettingType;

    /**
     * Odd codes such as 1 count as horizontal and even ones such as 0 as vertical; a negative odd
     * code gives -1 under Java's % and matches neither.
     */
    public boolean isHor() {
        return typesettingType % 2 == 1;
    }

    public boolean isVertical() {
        return typesettingType % 2 == 0;
    }

    public static final int TYPE_GAME_VERTICAL = 0;
    public static final int TYPE_GAME_HOR = 1;

}
