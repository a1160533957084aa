/*
 * Tile showing one measured speed value. A large bold value is centred together with a smaller
 * suffix, an icon sits below it, and a title sits at the bottom. The title, icon and suffix come
 * from styled attributes; setText supplies the value and its measured width. onLayout computes
 * every position that onDraw uses, building the title and suffix layouts once, and onMeasure sets
 * the height from the width.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

public class GameSpeedDetailItemInfoView extends View {

    /**
     * Shown in place of the value while it is empty, and the suffix is hidden then.
     */
    private static final String EMPTY_TEXT = "- -";

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Rect padding = new Rect();

    private Drawable mDrawable;

    private Layout titleLayout;
    private float titleX;
    private float titleY;

    private Layout suffixLayout;
    private String suffixText;
    private float suffixWidth;
    private float suffixBaseline;

    private String titleText;

    private String valueText;
    private float valueWidth;
    private float valueBaseline;
    private float emptyTextWidth;

    public GameSpeedDetailItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Needs a background drawable; its padding insets the area used for centring.
        getBackground().getPadding(padding);

        // Attribute indexes 0, 1 and 2 hold the title, icon and suffix.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameSpeedDetailItemInfoView);
        suffixText = typedArray.getString(2);
        mDrawable = typedArray.getDrawable(1);
        titleText = typedArray.getString(0);
        typedArray.recycle();

        mPaint.setColor(0xffffffff);
        mPaint.setTextSize(DensityHelper.getInstance().dpToPx(22.0F));
        mPaint.setFakeBoldText(true);
        emptyTextWidth = mPaint.measureText(EMPTY_TEXT);
    }

    public void setText(String text) {
        this.valueText = text;
        // Width is measured once here so onDraw can centre without measuring.
        valueWidth = mPaint.measureText(this.valueText);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        float textWidth = valueWidth;
        float suffixWidth = this.suffixWidth;
        String text = valueText;
        if (TextUtils.isEmpty(valueText)) {
            text = EMPTY_TEXT;
            textWidth = emptyTextWidth;
            suffixWidth = 0;
        }

        // Value and suffix are centred as one group inside the padded width. Example: 300px inner
        // width, 120px value and 40px suffix put the value at padding.left + 70.
        float x = padding.left + (getWidth() - padding.left - padding.right - textWidth - suffixWidth) / 2.0f;
        canvas.drawText(text, x, valueBaseline, mPaint);

        if (!TextUtils.isEmpty(valueText)) {
            // Layouts draw from their top edge. suffixBaseline is one ascent above the value
            // baseline, so the suffix's baseline lines up with the value's.
            canvas.translate(x + valueWidth, suffixBaseline);
            suffixLayout.draw(canvas);
        }
        canvas.restore();

        mDrawable.draw(canvas);

        canvas.save();
        canvas.translate(titleX, titleY);
        titleLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (null == titleLayout) {
            // Built once, at the screen width, so the title is not wrapped; later layouts reuse
            // its position.
            titleLayout = new TextLayoutBuilder()
                    .text(titleText)
                    .setTextSize(DensityHelper.getInstance().dpToPx(12.0F))
                    .setTextColor(0xff584877)
                    .setWidth(BoxApplication.instance.widthPixels)
                    .build();

            titleX = (getWidth() - titleLayout.getLineWidth(0)) / 2.0f;
            // Places the title layout's top so its baseline ends up at the bottom padding, inset
            // by the background padding.
            titleY = getHeight() - getPaddingBottom() + titleLayout.getPaint().ascent() - padding.bottom;
        }

        int spaceWidth = DensityHelper.getInstance().dpToPx(10.0F);
        int width = getWidth() - padding.left - padding.right;
        left = padding.left + (width - mDrawable.getIntrinsicWidth()) / 2;
        // Icon bottom sits 10dp above the title layout's top, horizontally centred in the padded
        // width.
        top = (int) (titleY - spaceWidth - mDrawable.getIntrinsicHeight());
        right = left + mDrawable.getIntrinsicWidth();
        bottom = top + mDrawable.getIntrinsicHeight();

        mDrawable.setBounds(left, top, right, bottom);

        if (null == suffixLayout) {
            suffixLayout = new TextLayoutBuilder()
                    .text(suffixText)
                    .setTextSize(DensityHelper.getInstance().dpToPx(13.0F))
                    .setTextColor(0xffffffff)
                    .setWidth(BoxApplication.instance.widthPixels)
                    .build();
            // Computed only on the first layout, unlike valueBaseline, which follows the icon on
            // every layout.
            suffixBaseline = top - DensityHelper.getInstance().dpToPx(14.0F) + suffixLayout.getPaint().ascent();
            suffixWidth = suffixLayout.getLineWidth(0);
        }

        // Value baseline sits 14dp above the icon.
        valueBaseline = top - DensityHelper.getInstance().dpToPx(14.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width at a fixed 379:480 ratio
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 480 / 379, MeasureSpec.EXACTLY));
    }
}
