/*
 * Text view base that lets subclasses give compound drawables a fixed size in dp and react to each
 * drawable as it is set. Each setCompoundDrawables call resizes at most one drawable, then fires
 * the four hooks in left, top, right, bottom order, then passes the drawables to TextView.
 */
package com.fenrevel.market.widget.text.compound;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenrevel.market.util.DensityHelper;

public abstract class BaseCompoundTextView extends AppCompatTextView {

    public BaseCompoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right,
                                     @Nullable Drawable bottom) {
        // If either getter returns zero or less, no bounds are changed and the drawables keep the
        // bounds the caller gave them.
        if (getDrawableWidth() > 0 && getDrawableHeight() > 0) {
            int drawableWidth = DensityHelper.getInstance().dpToPx(getDrawableWidth());
            int drawableHeight = DensityHelper.getInstance().dpToPx(getDrawableHeight());

            // Only one drawable is resized: left if present, otherwise top. Right and bottom are
            // never resized here.
            if (left != null) {
                left.setBounds(0, 0, drawableWidth, drawableHeight);
            } else if (top != null) {
                top.setBounds(0, 0, drawableWidth, drawableHeight);
            }
        }
        onLeftDrawableSet(left);
        onTopDrawableSet(top);
        onRightDrawableSet(right);
        onBottomDrawableSet(bottom);
        // The hooks run before super, so they receive each drawable before TextView stores it.
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Size in dp, converted to pixels by DensityHelper before it is applied.
     */
    protected abstract int getDrawableWidth();

    protected abstract int getDrawableHeight();

    /**
     * 在{@link #setCompoundDrawables}中设置左侧{@link Drawable}时回调
     *
     * @param left {@link Drawable}
     */
    public void onLeftDrawableSet(Drawable left) {

    }

    public void onTopDrawableSet(Drawable top) {

    }

    public void onRightDrawableSet(Drawable right) {

    }

    public void onBottomDrawableSet(Drawable bottom) {

    }

}
