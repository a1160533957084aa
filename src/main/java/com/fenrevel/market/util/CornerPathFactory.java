package com.fenrevel.market.util;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * 按角标志生成圆角路径：1 左上，2 左下，4 右上，8 右下
 */
public class CornerPathFactory {

    public static final int TOP_LEFT = 1;
    public static final int BOTTOM_LEFT = 2;
    public static final int TOP_RIGHT = 4;
    public static final int BOTTOM_RIGHT = 8;

    public static Path createRoundedPath(float left, float top, float right, float bottom, float radius, int flags) {
        float tl = (flags & TOP_LEFT) != 0 ? radius : 0;
        float tr = (flags & TOP_RIGHT) != 0 ? radius : 0;
        float br = (flags & BOTTOM_RIGHT) != 0 ? radius : 0;
        float bl = (flags & BOTTOM_LEFT) != 0 ? radius : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(left, top, right, bottom),
                new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return path;
    }
}
