/*
 * Draws its image first, then covers the whole view with a half-transparent black rounded
 * rectangle with 8 dp corners, which dims the picture.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fenrevel.market.widget.icon.RatioImageView;

import com.fenrevel.market.util.DensityHelper;

public class GameSpeedRecommendIconView extends RatioImageView{

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();

    public GameSpeedRecommendIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The alpha byte 0x80 makes the black fill about half transparent.
        mPaint.setColor(0x80000000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(bounds, DensityHelper.getInstance().dpToPx(8F), DensityHelper.getInstance().dpToPx(8F), mPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Recomputed on every layout in the view's own coordinates, so the overlay always fills
        // the current size.
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = getWidth();
        bounds.bottom = getHeight();
    }
}
