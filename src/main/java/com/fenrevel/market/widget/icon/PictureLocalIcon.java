/*
 * Ratio-sized image tile with a state-driven choice badge in the top-right corner and, when
 * selected, a number drawn centered in that badge. setPosition supplies the number, onLayout fixes
 * the badge bounds and text baseline, and onDraw syncs the badge to the view's drawable state
 * before painting.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class PictureLocalIcon extends RatioColorFilterImageView {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Drawable choiceDrawable = null;
    private int mPadding = 0;
    private float textBaseline = 0;
    private String positionText = "";

    public PictureLocalIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inset of 5 dp between the badge and the top and right edges.
        mPadding = DensityHelper.getInstance().dpToPx(5);

        choiceDrawable = getResources().getDrawable(R.drawable.drawable_selector_local_choice);
        mPaint.setColor(getResources().getColor(R.color.color_common_white));
        mPaint.setTextSize(DensityHelper.getInstance().dpToPx(14));
    }

    public void setPosition(int position) {
        positionText = String.valueOf(position);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Copies the view's state so the selector badge picks the matching image, such as its
        // selected look.
        choiceDrawable.setState(getDrawableState());
        choiceDrawable.draw(canvas);

        if(isSelected()) {
            Rect rect = choiceDrawable.getBounds();
            // Centers the text across the badge width; a 40-pixel badge at left 250 with 20-pixel
            // text gives 250 + 10 = 260.
            float offsetX = rect.left + (rect.width() - mPaint.measureText(positionText)) / 2;
            canvas.drawText(String.valueOf(positionText), offsetX, textBaseline, mPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int left1 = getWidth() - mPadding - choiceDrawable.getIntrinsicWidth();
        int top1 = mPadding;
        int right1 = left1 + choiceDrawable.getIntrinsicWidth();
        int bottom1 = top1 + choiceDrawable.getIntrinsicHeight();
        choiceDrawable.setBounds(left1, top1, right1, bottom1);

        // Reduces to (bottom1 - ascent + descent/2) / 2, where ascent is negative; bottom 55,
        // ascent -13 and descent 4 give (55 + 13 + 2) / 2 = 35.
        textBaseline = (bottom1 + top1 - top1 - mPaint.ascent() + mPaint.descent() / 2f) / 2;
    }

}
