/*
 * Custom view that draws an icon centred horizontally with one line of text centred below it.
 * onLayout sets the icon bounds and computes the text baseline y, and onDraw centres the text
 * horizontally each time it draws. The setters swap the icon or text and invalidate. Height is
 * fixed by setMinHeight through onMeasure.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class WelfareHeaderNoticeView extends View {

    private String mText = "";

    private Drawable iconDrawable;

    private Paint mPaint;

    /**
     * x is recomputed in every onDraw. y is the baseline set in onLayout, so it only moves on a
     * new layout pass.
     */
    private float x, y;

    /**
     * Exact height given to onMeasure; it stays 0 until setMinHeight changes it.
     */
    private int mMinHeight;

    public WelfareHeaderNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconDrawable = getResources().getDrawable(R.drawable.icon_loading_fail);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.color_text_gray_light));
        mPaint.setTextSize(DensityHelper.getInstance().dpToPx(14.0F));
    }

    public void setIconDrawable(Drawable drawable) {
        iconDrawable = drawable;
        invalidate();
    }

    public void setText(@StringRes int id) {
        mText = getResources().getString(id);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        iconDrawable.draw(canvas);

        float textWidth = mPaint.measureText(mText);
        x = (getWidth() - textWidth) / 2;

        canvas.drawText(mText, x, y, mPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int textSize = DensityHelper.getInstance().dpToPx(20.0F);

        int iconLeft = (getWidth() - iconDrawable.getIntrinsicWidth()) / 2;
        // Vertically centres the icon, a 16dp gap and a 20dp text block as one group. For example,
        // height 400 and a 100px icon at density 2 gives (400 - 100 - 32 - 40) / 2 = 114.
        int iconTop = (getHeight() - iconDrawable.getIntrinsicHeight() -
                DensityHelper.getInstance().dpToPx(16.0F) - textSize) / 2;

        int iconRight = iconLeft + iconDrawable.getIntrinsicWidth();
        int iconBottom = iconTop + iconDrawable.getIntrinsicHeight();

        iconDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);

        // The baseline is the icon's bottom plus 20dp plus one text line height (descent minus
        // ascent).
        y = iconBottom + textSize + (mPaint.descent() - mPaint.ascent());

    }

    /**
     * Only the top resource id is read, and it replaces the icon. The left, right and bottom
     * arguments are ignored.
     */
    public void setCompoundDrawablesWithIntrinsicBounds(int left, @DrawableRes int top, int right, int bottom) {
        iconDrawable = getResources().getDrawable(top);
        invalidate();
    }

    public void setMinHeight(int minHeight) {
        // WelfareHeaderView sets it on every layout pass: the same height must not ask for another
        if (mMinHeight == minHeight) {
            return;
        }
        mMinHeight = minHeight;
        // requestLayout makes onMeasure run again with the new exact height.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always exactly mMinHeight, whatever the parent offers, while width follows the
        // normal View measurement.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mMinHeight, MeasureSpec.EXACTLY));
    }
}
