/*
 * Draws an optional left icon and the text as one horizontally centred group. The icon is
 * vertically centred, and the text baseline is centred in the content area. Without an icon, the
 * text alone is centred.
 */
package com.fenrevel.market.widget.text.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 圖標在左邊的控件
 */

public class LeftCompoundItemView extends BaseItemTextView {

    public LeftCompoundItemView(Context context) {
        super(context);
    }

    public LeftCompoundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void layoutContent(Canvas canvas, float textWidth, int width, int height) {
        Drawable leftDrawable = getCompoundDrawable(0);
        if(leftDrawable != null){
            // Centres icon width plus padding plus text. For example, content 300, icon 40,
            // padding 10 and text 100 gives (300 - 50 - 100) / 2 = 75, then left padding is added.
            mLeft = (int) ((width - getCompoundPaddingLeft() - textWidth) / 2) + getPaddingLeft();
            mTop = (height - leftDrawable.getIntrinsicHeight()) / 2 + getPaddingTop();
            leftDrawable.setBounds(mLeft, mTop, mLeft + leftDrawable.getIntrinsicWidth(), mTop + leftDrawable.getIntrinsicHeight());
            leftDrawable.draw(canvas);
            // The text starts after the icon and its drawable padding.
            mLeft += getCompoundPaddingLeft();
        }else{
            mLeft = (int) (getPaddingLeft() + (width - textWidth) / 2);
        }
        // Baseline that centres the text vertically: half of the height minus (ascent + descent),
        // where ascent is negative.
        mTop = getPaddingTop() + (int) ((height - getPaint().ascent() - getPaint().descent()) / 2);
    }

    @Override
    public int getCompoundPaddingLeft() {
        Drawable leftDrawable = getCompoundDrawable(0);
        if(leftDrawable != null){
            return leftDrawable.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        return 0;
    }
}
