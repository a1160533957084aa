/*
 * Describes one piece of a push message: its text value, an optional URL, a type code from the
 * constants, and styling. color is stored as a long and narrowed to int by getTextColor, and bold
 * counts only when it equals 1.
 */
package com.fenrevel.market.bean.common;

import com.fenrevel.market.bean.BaseBean;

/**
 * @Description: 推送消息对象
 */

public class PushObjectBean extends BaseBean {
    public final static int TEXT = 0x01;
    public final static int URL_LINKED = 0x02;
    public final static int GAME_INFO = 0x03;
    public final static int USER_INFO = 0x04;
    public final static int GAME_COMMENT_INFO = 0x05;
    public final static int GAME_REPLY_INFO = 0x06;
    public final static int SAVE_COMMENT_INFO = 0x07;
    public final static int SAVE_REPLY_INFO = 0x08;

    public int id = 0;

    public String value = "";
    public String url = "";

    public int type = 0;

    public int bold = 0;
    public int fontSize = 0;
    public long color = 0L;

    public PushObjectBean() {
    }

    /**
     * Narrowing keeps the low 32 bits, so 0xFFFF0000 (4294901760) becomes the int -65536, the
     * usual Android ARGB form.
     */
    public int getTextColor() {
        return (int) color;
    }

    /**
     * Any value other than 1, including 2, reads as not bold.
     */
    public boolean isBold() {
        return bold == 0x01;
    }
}
