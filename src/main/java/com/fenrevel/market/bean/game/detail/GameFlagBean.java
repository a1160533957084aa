/*
 * A game label built directly through its constructor, pairing a numeric type with a display name.
 */
package com.fenrevel.market.bean.game.detail;

/**
 * 游戏标签。
 */

public class GameFlagBean {
    /**
     * 标签类型。
     */
    public int tag = 0;

    /**
     * 标签名。
     */
    public String name = "";

    public GameFlagBean(int tag, String name) {
        this.tag = tag;
        this.name = name;
    }
}
