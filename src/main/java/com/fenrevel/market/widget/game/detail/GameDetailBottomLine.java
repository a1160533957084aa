/*
 * Fills a strip with a state color and paints a white band over it, so the state color shows only
 * in the top and bottom padding. setInstalled picks the install color or the blue color for the
 * next draw, and onLayout sizes the band between the paddings.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;

public class GameDetailBottomLine extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean installed;

    private Rect mRect = new Rect();
    private int installColor;
    private int blueColor;

    public GameDetailBottomLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        installColor = getResources().getColor(R.color.color_install);
        blueColor = getResources().getColor(R.color.color_blue);
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both branches paint the same white band; only the fill color under it differs.
        if (installed) {
            canvas.drawColor(installColor);

            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mRect, mPaint);
        } else {
            canvas.drawColor(blueColor);

            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mRect, mPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The band spans the full width and stops at the top and bottom padding.
        mRect.left = 0;
        mRect.top = getPaddingTop();
        mRect.right = getWidth();
        mRect.bottom = getHeight() - getPaddingBottom();
    }
}
