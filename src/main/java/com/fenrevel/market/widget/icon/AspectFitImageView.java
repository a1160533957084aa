/*
 * Draws its image through the ratio-sized parent, or in fit mode places the drawable itself so its
 * aspect ratio is kept inside the view. In fit mode onDraw skips the parent draw and the scale
 * type, reads the drawable's intrinsic size and the view size on every frame, picks a letterboxed
 * rectangle and draws into it.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.Canvas;

import com.fenrevel.market.util.ViewUtils;

public class AspectFitImageView extends RatioImageView {
    protected float mRotation = 0f;
    protected boolean fitMode = false;

    public AspectFitImageView(Context context) {
        super(context);
    }

    @Override
    public void setRotation(float rotation) {
        // Only stores the angle in a field; it is not passed on to the superclass.
        mRotation = rotation;
    }

    public void setFitMode(boolean fit) {
        this.fitMode = fit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (fitMode) {
                int sourceWidth = getDrawable().getIntrinsicWidth();
                int sourceHeight = getDrawable().getIntrinsicHeight();

                int dstWidth = getWidth();
                int dstHeight = getHeight();

                canvas.save();

                // Sources taller than wide fit to height only in a landscape activity, otherwise
                // they are stretched to the whole view; a 100x200 image in a 600x400 view gets
                // width 100*400/200 = 200 and spans 200..400 across.
                if (sourceHeight > sourceWidth) {
                    if(ViewUtils.isLandscape(ViewUtils.unwrapActivity(getContext()))) {
                        int tmpWidth = sourceWidth * dstHeight / sourceHeight;
                        int delta = (dstWidth - tmpWidth) / 2;
                        getDrawable().setBounds(delta, 0, tmpWidth + delta, dstHeight);
                    } else  {
                        getDrawable().setBounds(0, 0, dstWidth, dstHeight);
                    }
                } else {
                    // Wide or square sources fit to width and are centered vertically; a 200x100
                    // image in a 400x600 view gets height 200 and spans 200..400 down.
                    int tmpHeight = sourceHeight * dstWidth / sourceWidth;
                    int delta = (dstHeight - tmpHeight) / 2;
                    getDrawable().setBounds(0, delta, dstWidth, tmpHeight + delta);
                }
                getDrawable().draw(canvas);
                canvas.restore();
            } else {
                super.onDraw(canvas);
            }
        } catch (Exception e) {}
    }
}
