/*
 * A button that draws its text and its right compound drawable together as one centred group, with
 * the icon at a fixed square size. setText caches the text's width in this class's own paint.
 * onLayout computes a baseline that centres the text vertically. onDraw uses both only when a
 * right drawable is present and otherwise leaves drawing to TextView.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class GiftBtn extends AppCompatTextView {
    /**
     * Separate paint at 14-size bold white, used for measuring and drawing the text instead of the
     * TextView's own paint.
     */
    private Paint mPaint;
    private String mText;
    private float textWidth;
    private float textBaseline;
    /**
     * Side length of the square icon, 13dp in pixels.
     */
    private int mDrawWidth;
    private int iconPadding = DensityHelper.getInstance().dpToPx(3.0F);
    private boolean hasIcon;

    public GiftBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(getResources().getDimension(R.dimen.common_text_14));
        mPaint.setColor(getResources().getColor(R.color.color_common_white));
        mPaint.setFakeBoldText(true);

        mDrawWidth = DensityHelper.getInstance().dpToPx(13.0F);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Empty or null text leaves the previous cached width in place.
        if (!TextUtils.isEmpty(text)) {
            mText = text.toString();
            textWidth = mPaint.measureText(text.toString());
        }
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 2 of getCompoundDrawables is the right drawable.
        Drawable drawableRight = getCompoundDrawables()[2];
        if (drawableRight != null) {
            // Text, gap and icon are centred as one unit. With a 300 width, icon 39, gap 9 and
            // text 100, the group starts at (300 - 148) / 2 = 76 and the icon at 76 + 100 + 9 =
            // 185.
            float totalWidth = mDrawWidth + iconPadding + textWidth;
            float startPosition = (getWidth() - totalWidth) / 2;
            float textOffset = startPosition;
            canvas.drawText(getText().toString(), textOffset, textBaseline, mPaint);

            int left = (int) (startPosition + textWidth + iconPadding);
            // The icon is centred vertically as a square.
            int top = (getHeight() - mDrawWidth) / 2;
            int right = left + mDrawWidth;
            int bottom = top + mDrawWidth;
            drawableRight.setBounds(left, top, right, bottom);
            drawableRight.draw(canvas);
        } else {
            super.onDraw(canvas);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the text's ascent-to-descent box in the height, then converts its top to a
        // baseline by subtracting ascent.
        textBaseline = (getHeight() - (mPaint.descent() - mPaint.ascent())) / 2 - mPaint.ascent();
    }
}
