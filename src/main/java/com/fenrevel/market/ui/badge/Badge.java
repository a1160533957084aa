/*
 * Draws a small red notification mark over a host view. If count is positive it draws a round pill
 * with the number. If isVisible returns true it also draws a plain dot. Subclasses change
 * isVisible, count or layoutBounds, and call invalidate when their data source changes. The host
 * has to call layoutBounds before onDraw, because until then bounds is all zeros and the pill has
 * no height.
 */
package com.fenrevel.market.ui.badge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ViewUtils;

public class Badge {
    View mView = null;
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int badgeColor = 0;
    int textColor = 0;
    RectF bounds = new RectF();
    protected int count = 0;
    /**
     * Holds 1 dp converted to pixels, not padding. Every size in this class is a multiple of it.
     */
    int mPaddingTop = 0;

    Context mContext = null;

    public Badge(View view) {
        mView = view;
        // Resources and preferences come from the unwrapped activity context rather than from the
        // view's context directly.
        mContext = ViewUtils.unwrapActivity(mView.getContext());
        mPaddingTop = DensityHelper.getInstance().dpToPx(1.0F);
        badgeColor = getResources().getColor(R.color.color_red);
        textColor = getResources().getColor(R.color.color_common_white);
        mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.common_text_10));
    }

    protected Resources getResources() {
        return mContext.getResources();
    }

    protected void invalidate() {
        mView.invalidate();
    }

    protected void postInvalidate() {
        mView.postInvalidate();
    }

    public void onDraw(Canvas canvas) {
        if (count > 0) {
            canvas.save();
            String countString = String.valueOf(count);
            mPaint.setColor(badgeColor);
            // Pill as wide as it is tall
            bounds.right = bounds.left + bounds.height();
            canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, mPaint);

            mPaint.setColor(textColor);
            float x = bounds.left + (bounds.width() - mPaint.measureText(countString)) / 2;
            // ascent is negative, so this puts the baseline where the text's midpoint sits on the
            // pill's vertical centre.
            float y = bounds.top + (bounds.height() - mPaint.ascent() - mPaint.descent()) / 2;

            canvas.drawText(countString, x, y, mPaint);
            canvas.restore();
        }
        // This is checked separately from count, so a positive count together with isVisible draws
        // the dot over the pill.
        if (isVisible()) {
            drawDot(canvas);
        }
    }

    /**
     * Overwrites bounds.right with an 8 dp square at the current left/top; bounds.bottom is kept.
     */
    protected void drawDot(Canvas canvas) {
        mPaint.setColor(badgeColor);
        // bottom is restored afterwards so the pill keeps its height. right is not restored, and
        // the next onDraw sets it again.
        float pillBottom = bounds.bottom;
        bounds.right = bounds.left + 8 * mPaddingTop;
        bounds.bottom = bounds.top + 8 * mPaddingTop;
        canvas.drawCircle(bounds.left + bounds.width() / 2, bounds.top + bounds.width() / 2, bounds.width() / 2, mPaint);
        bounds.bottom = pillBottom;
    }

    protected boolean isVisible() {
        return false;
    }

    public void layoutBounds(int width, int height) {
        // With 3 px per dp on a 300 by 200 view: left = 150 + 12 = 162, top = 50 - 12 = 38, bottom
        // = 38 + 48 = 86. right is set later when drawing.
        bounds.left = width / 2 + 4 * mPaddingTop;
        bounds.top = height / 4 - 4 * mPaddingTop;
        bounds.right = 0;
        bounds.bottom = bounds.top + 16 * mPaddingTop;
    }

    public Context getContext() {
        return mContext;
    }

    public void onDetachedFromWindow() {

    }
}
