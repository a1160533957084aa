/*
 * Carries a single online flag, which is false until set.
 */
package com.fenrevel.market.bean.game.speed;

public class GameSpeedAckBean {
    public boolean online;
}
