/*
 * A download button that behaves exactly like GameDownloadHorizontalIBtn and only forwards its
 * inflation constructor.
 */
package com.fenrevel.market.widget.game.down;

import android.content.Context;
import android.util.AttributeSet;

public class GameDetailDevRecommendDownBtn extends GameDownloadHorizontalIBtn {
    public GameDetailDevRecommendDownBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
