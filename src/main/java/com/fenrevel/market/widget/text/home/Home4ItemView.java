/*
 * Adds two optional overlays to a ReverseTextColorView: a badge and a title label, each drawn at
 * its intrinsic size just right of the horizontal centre after the base class has drawn. The
 * setters fetch the drawables from DrawableManager and redraw. onDraw recomputes their bounds on
 * every frame from the current width.
 */
package com.fenrevel.market.widget.text.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.galmemex.views.text.ReverseTextColorView;

import util.DrawableManager;
import com.fenrevel.market.util.DensityHelper;

public class Home4ItemView extends ReverseTextColorView {

    private Drawable badgeDrawable;
    private int badgeMarginX = DensityHelper.getInstance().dpToPx(10f);
    private int badgeMarginY = DensityHelper.getInstance().dpToPx(24f);

    private Drawable labelDrawable;
    private int labelMarginX = DensityHelper.getInstance().dpToPx(8f);
    private int labelMarginY = DensityHelper.getInstance().dpToPx(20f);

    public Home4ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getIconWidth() {
        return 40;
    }

    @Override
    public int getIconHeight() {
        return 35;
    }

    public void setBadgeVisible(boolean visibility) {
        if (visibility) {
            badgeDrawable = DrawableManager.getInstance().getBadgeDrawable();
        } else {
            badgeDrawable = null;
        }
        invalidate();
    }

    public void setLabel(String label) {
        // Whatever getLabelDrawable returns is stored as is, and a null result hides the label
        // because onDraw skips null.
        labelDrawable = DrawableManager.getInstance().getLabelDrawable(label);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制:右上角角标
        if (badgeDrawable != null) {
            // The badge's top-left is 10dp right of centre and 24dp down. For a 300px view at 3px
            // per dp, that puts it at x 180, y 72.
            int left = getWidth() / 2 + badgeMarginX;
            int top = badgeMarginY;
            int right = left + badgeDrawable.getIntrinsicWidth();
            int bottom = top + badgeDrawable.getIntrinsicHeight();
            badgeDrawable.setBounds(left, top, right, bottom);
            badgeDrawable.draw(canvas);
        }

        // 绘制:title标签
        if (labelDrawable != null) {
            // The label is drawn after the badge, so it covers the badge wherever the two overlap.
            int left = getWidth() / 2 + labelMarginX;
            int top = labelMarginY;
            int right = left + labelDrawable.getIntrinsicWidth();
            int bottom = top + labelDrawable.getIntrinsicHeight();
            labelDrawable.setBounds(left, top, right, bottom);
            labelDrawable.draw(canvas);
        }
    }

}
