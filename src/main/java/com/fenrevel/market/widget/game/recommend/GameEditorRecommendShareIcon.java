/*
 * Share button text view whose compound icon is sized 53 by 53 and tinted while pressed.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.util.AttributeSet;

import common.BaseTextView;
import com.fenrevel.market.util.ViewHelper;

public class GameEditorRecommendShareIcon extends BaseTextView {
    public GameEditorRecommendShareIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIconWidth() {
        return 53;
    }

    @Override
    public int getIconHeight() {
        return 53;
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // Index 1 of getCompoundDrawables is the top drawable; re-tinting on every state refresh
        // makes the tint follow the pressed state.
        ViewHelper.setPressedTint(getCompoundDrawables()[1], 838860800, isPressed());
    }
}
