/*
 * An image view that paints a fixed corner drawable over its image, pinned to the bottom-right
 * corner at the drawable's intrinsic size. onLayout computes the drawable's bounds, and each
 * onDraw reuses them.
 */
package com.fenrevel.market.widget.dlg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.gamebox.shiba.R;

public class DlgContentBg extends AppCompatImageView {

    private Drawable cornerDrawable;

    public DlgContentBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerDrawable = context.getResources().getDrawable(R.drawable.shape_dlg_right_bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The corner is drawn after super so it sits on top of the image.
        cornerDrawable.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Padding is ignored. For example, a 300x200 view with a 24x24 corner gives bounds
        // (276,176) to (300,200).
        int left1 = getWidth() - cornerDrawable.getIntrinsicWidth(),
                top1 = getHeight() - cornerDrawable.getIntrinsicHeight(),
                right1 = left1 + cornerDrawable.getIntrinsicWidth(),
                bottom1 = top1 + cornerDrawable.getIntrinsicHeight();
        cornerDrawable.setBounds(left1, top1, right1, bottom1);
    }
}
