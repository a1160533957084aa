/*
 * A download button that reassigns the progress overlay drawable and the covered-text color after
 * the base constructor. It sets the same resources the base already loads, so its appearance
 * matches the base button.
 */
package com.fenrevel.market.widget.game.down;

import android.content.Context;
import android.util.AttributeSet;

import com.gamebox.shiba.R;

public class HomeRankingTopDownBtn extends GameDownloadHorizontalIBtn {
    public HomeRankingTopDownBtn(Context context, AttributeSet set) {
        super(context, set);

        progressDrawable = getResources().getDrawable(R.drawable.drawable_selector_blue_rect_cover);
        progressColor = getResources().getColor(R.color.color_common_white);
    }
}
