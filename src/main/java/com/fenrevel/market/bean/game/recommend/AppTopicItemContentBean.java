/*
 * Styling and media data for one topic block. isBold is true only when bold is 1, and getColorInt
 * turns the hex color string into an int once.
 */
package com.fenrevel.market.bean.game.recommend;

public class AppTopicItemContentBean {
    public String color = "";

    private int mColorInt = 0;
    public long fontSize = 0;
    public int bold = 0;
    public String link = "";
    public String text = "";
    public String videoUrl = "";
    public String imgUrl = "";
    public int height = 0;
    public int width = 0;

    public boolean isBold() {
        return (bold == 1);
    }

    /**
     * Drops the first two characters and parses the rest as hex through a long, because values
     * with the top bit set overflow int parsing; "0xFF3366CC" yields -13408564. Zero doubles as
     * "not cached", so a failed parse (null, too short, or not hex) logs, returns 0 and is tried
     * again on the next call.
     */
    public int getColorInt() {
        if (mColorInt != 0) {
            return mColorInt;
        }

        try {
            mColorInt = (int) Long.parseLong(color.substring(2), 16);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mColorInt;
    }
}
