/*
 * Draws a tag detail header: a centred bold title over a thin highlight bar, a decoration icon on
 * each side, centred wrapped description lines and a coloured band along the bottom. setTagInfo
 * measures the title and wraps the description. onMeasure wraps it again at the measured width and
 * derives an exact height from the title, line count and spacing. onDraw then stacks the title and
 * lines down from the top padding. init stores the wrapped lines in descLines and their count in
 * lineCount, which onMeasure and onDraw both read. The paint is reused for every text size, so
 * each step sets its size before measuring or drawing.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.util.DensityHelper;

import java.util.ArrayList;
import java.util.List;

public class GameTagDetailHeaderDescView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable decorationDrawable = null;
    private int decorationY = 0;
    private int decorationGap = 0;
    private int titleBgColor = 0;
    private int titleBgRadius = 0;
    private RectF titleBgRect = new RectF();
    private float titleTextSize = 0;
    /**
     * Stored as positive distances (ascent negated) so they can be added straight to y values.
     */
    private float titleAscent = 0;
    private int titleColor = 0;
    private float descTextSize = 0;
    private float descAscent = 0;
    private int descColor = 0;
    private float descLineSpacing = 0;
    /**
     * Set by init and read by onMeasure. It is reset to 0 on each call, even when init returns
     * early.
     */
    private int lineCount = 0;
    private int bottomColor = 0;
    private int bottomHeight = 0;
    private List<String> descLines = new ArrayList<>();
    private GameTagInfo tagInfo = new GameTagInfo();
    private float mTitleTextWidth = 0;
    /**
     * Horizontal inset on each side, used only to narrow the wrapping width.
     */
    private int mPaddingLeft = DensityHelper.getInstance().dpToPx(32.0F);
    private int mPaddingTop = DensityHelper.getInstance().dpToPx(16.0F);

    public GameTagDetailHeaderDescView(Context context, AttributeSet attrs) {
        super(context, attrs);

        titleTextSize = getResources().getDimensionPixelSize(R.dimen.common_text_17);
        mPaint.setTextSize(titleTextSize);
        titleAscent = -mPaint.ascent();
        titleColor = getResources().getColor(R.color.color_text);

        titleBgRadius = DensityHelper.getInstance().dpToPx(3.0F);
        titleBgColor = getResources().getColor(R.color.color_yellow);
        // A strip titleBgRadius high whose bottom is the unshifted title baseline, so it
        // highlights the lower part of the title. Its left and right are set in onDraw.
        titleBgRect.top = mPaddingTop + titleAscent - titleBgRadius;
        titleBgRect.bottom = titleBgRect.top + titleBgRadius;

        descTextSize = getResources().getDimensionPixelSize(R.dimen.common_text_13);
        mPaint.setTextSize(descTextSize);
        descAscent = -mPaint.ascent();
        descColor = getResources().getColor(R.color.color_text_gray_light);
        descLineSpacing = DensityHelper.getInstance().dpToPx(4.0F);

        bottomColor = getResources().getColor(R.color.color_bg);
        bottomHeight = DensityHelper.getInstance().dpToPx(8.0F);

        decorationDrawable = getResources().getDrawable(R.drawable.icon_decoration);
        decorationY = DensityHelper.getInstance().dpToPx(20.0F);
        decorationGap = DensityHelper.getInstance().dpToPx(19.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        float baseLine = 0;

        if (tagInfo != null && !TextUtils.isEmpty(tagInfo.name)) {
            // The title's left edge when centred, which also anchors the highlight and both
            // decorations.
            float startX = (getWidth() - mTitleTextWidth) / 2;

            if (decorationDrawable != null) {
                // Left decoration ends decorationGap before the title starts. The right one begins
                // decorationGap after the title's end.
                int decorationL = (int) (startX - decorationGap - decorationDrawable.getIntrinsicWidth());
                int decorationT = decorationY;
                int decorationR = decorationL + decorationDrawable.getIntrinsicWidth();
                int decorationB = decorationT + decorationDrawable.getIntrinsicHeight();
                decorationDrawable.setBounds(decorationL, decorationT, decorationR, decorationB);
                decorationDrawable.draw(canvas);
            }

            if (decorationDrawable != null) {
                int decorationL = (int) ((getWidth() + mTitleTextWidth) / 2 + decorationGap);
                int decorationT = decorationY;
                int decorationR = decorationL + decorationDrawable.getIntrinsicWidth();
                int decorationB = decorationT + decorationDrawable.getIntrinsicHeight();
                decorationDrawable.setBounds(decorationL, decorationT, decorationR, decorationB);
                decorationDrawable.draw(canvas);
            }

            mPaint.setColor(titleBgColor);
            titleBgRect.left = startX;
            titleBgRect.right = titleBgRect.left + mTitleTextWidth;
            canvas.drawRoundRect(titleBgRect, titleBgRadius, titleBgRadius, mPaint);

            mPaint.setTextSize(titleTextSize);
            mPaint.setColor(titleColor);
            mPaint.setFakeBoldText(true);
            // The title baseline is lifted 2px above paddingTop + titleAscent.
            baseLine = mPaddingTop + titleAscent - 2;
            canvas.drawText(tagInfo.name, startX, baseLine, mPaint);
        }

        if (!descLines.isEmpty()) {
            // Descriptions start bottomHeight below the title baseline, or below 0 when there is
            // no title.
            baseLine += bottomHeight;
            mPaint.setFakeBoldText(false);
            mPaint.setTextSize(descTextSize);
            mPaint.setColor(descColor);

            for (String s : descLines) {
                // Each line's baseline is one ascent below the previous position, and lines are
                // separated by descLineSpacing.
                baseLine += descAscent;
                canvas.drawText(s, (getWidth() - mPaint.measureText(s)) / 2, baseLine, mPaint);
                baseLine += descLineSpacing;
            }
        }

        mPaint.setColor(bottomColor);
        // The bottom band is drawn last, across the full width.
        canvas.drawRect(0, getHeight() - bottomHeight, getWidth(), getHeight(), mPaint);

        canvas.restore();
    }

    public void setTagInfo(GameTagInfo tagInfo) {
        this.tagInfo = tagInfo;

        mPaint.setTextSize(titleTextSize);
        // Measured at titleTextSize, the size onDraw uses for the title.
        mTitleTextWidth = mPaint.measureText(this.tagInfo.name);

        // Before the first layout the width is 0 and init returns at once, leaving the wrapping to
        // onMeasure.
        init(getWidth());

        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        // Starts from the title's height.
        int finalHeight = (int) (mPaddingTop + titleAscent);
        init(width);

        if (lineCount > 0) {
            finalHeight = (int) ((int) (finalHeight + bottomHeight + descAscent * lineCount) + descLineSpacing * (lineCount - 1));
        }

        finalHeight += mPaddingTop + bottomHeight;

        // The computed height is forced as EXACTLY, whatever the parent asked for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }

    private void init(int width) {
        lineCount = 0;

        if (width == 0) {
            return;
        }

        if (tagInfo == null || TextUtils.isEmpty(tagInfo.description)) {
            return;
        }

        String s = tagInfo.description;
        descLines.clear();
        // The lines are broken at the size they are drawn in, whatever size the paint last had.
        mPaint.setTextSize(descTextSize);

        while (true) {
            // Takes as many characters as fit in the width minus both side insets, measuring
            // forward from the start of the remaining text.
            int count = mPaint.breakText(s, 0, s.length(), false, width - mPaddingLeft * 2, null);
            lineCount++;
            descLines.add(s.substring(0, count));
            // Stops once a line takes all the remaining text. Otherwise it continues with what is
            // left.
            if (count == s.length()) {
                break;
            }
            s = s.substring(count, s.length());
        }
    }
}
