/*
 * Draws a row of mCount dots and highlights the one at selectedIndex. Dot starts are 4 × radius
 * apart, so a 2 × radius gap separates neighbors. onDraw picks the left edge of the first dot from
 * mGravity, draws every dot in the normal style, then draws the selected dot over its slot. Each
 * style paints a solid circle when its drawable is null or a ColorDrawable; otherwise it stretches
 * the drawable into the dot's square box.
 */
package com.fenrevel.market.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.BitmapUtils;

/**
 * 圆形指示器
 *
 */
public class CircleFlowIndicator extends View {

    /**
     * 默认圆点数量
     */
    private static final int COUNT = 3;
    /**
     * 默认选中圆点索引
     */
    private static final int DEFAULT_SELECTED_INDEX = 0;
    /**
     * 默认选中颜色
     */
    private static final int DEFAULT_SELECTED_COLOR = 0xFF7FC7C5;
    /**
     * 默认其他颜色
     */
    private static final int DEFAULT_NORMAL_COLOR = 0xFF519A83;
    /**
     * 默认圆点半径
     */
    private static final int DEFAULT_RADIUS = 10;
    /**
     * Shared by both passes; its color is set before each one.
     */
    protected Paint mPaint = new Paint();
    /**
     * 圆点数量
     */
    private int mCount;
    /**
     * 选中圆点索引
     */
    private int selectedIndex;
    /**
     * Stays 0 when XML supplies a drawable that is not a ColorDrawable; since drawing forces full
     * alpha, setNormalDrawable(null) would then paint black dots.
     */
    private int normalColor;
    protected int selectedColor;
    /**
     * 圆点半径
     */
    protected int radius;
    /**
     * 非选中圆点drawable
     */
    private Drawable normalDrawable;
    /**
     * 选中圆点drawable
     */
    protected Drawable selectedDrawable;
    /**
     * 圆点位置
     */
    private int mGravity;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
        // Attributes are read by position in the styleable array: 0 count, 1 gravity, 2 normal
        // drawable, 3 radius, 4 selected drawable, 5 selected index.
        mCount = typedArray.getInt(0, COUNT);
        radius = typedArray.getDimensionPixelSize(3, DEFAULT_RADIUS);
        normalDrawable = typedArray.getDrawable(2);
        selectedDrawable = typedArray.getDrawable(4);
        selectedIndex = typedArray.getInt(5, DEFAULT_SELECTED_INDEX);
        mGravity = typedArray.getInt(1, 0);
        mPaint.setAntiAlias(true);
        if (normalDrawable == null) {
            normalColor = DEFAULT_NORMAL_COLOR;
        } else if (normalDrawable instanceof ColorDrawable) {
            // A ColorDrawable's color is read through BitmapUtils, falling back to the default.
            normalColor = BitmapUtils.getDrawableUseColor(normalDrawable, DEFAULT_NORMAL_COLOR);
        }
        if (selectedDrawable == null) {
            selectedColor = DEFAULT_SELECTED_COLOR;
        } else if (selectedDrawable instanceof ColorDrawable) {
            selectedColor = BitmapUtils.getDrawableUseColor(selectedDrawable, DEFAULT_SELECTED_COLOR);
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        int distenceX = 0;

        if (mGravity == 0) {
            // Centers the dots; with width 200, no padding, radius 10 and 3 dots the content is
            // 100 wide, so the first dot's left edge is at 50.
            int startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - radius * 2 * (mCount * 2 - 1)) / 2;
            distenceX = startX;
        } else if (mGravity == 1) {
            // The first dot's left edge sits one radius in from the left padding.
            distenceX = getPaddingLeft() + radius;
        } else if (mGravity == 2) {
            // With width 200, radius 10 and 3 dots, startX is 80 and the last dot ends at 190, one
            // radius inside the edge.
            int startX = getWidth() - getPaddingRight() - radius * 4 * mCount;
            distenceX = startX + radius;
        }

        // Any other gravity value leaves the row starting at x 0.
        drawNormal(canvas, distenceX, centerY);
        drawSelected(canvas, distenceX, centerY);
    }

    /**
     * 设置普通背景色
     *
     * @param color
     */
    public void setNormalColor(int color) {
        // OR-ing with 0xFF000000 forces full alpha; clearing the drawable makes the color take
        // effect.
        normalColor = color | 0xFF000000;
        normalDrawable = null;
        invalidate();
    }

    /**
     * 设置普通背景
     *
     * @param drawable
     */
    public void setNormalDrawable(Drawable drawable) {
        // normalColor is left unchanged, so a ColorDrawable passed here is drawn with the previous
        // normalColor, not its own color.
        normalDrawable = drawable;
        invalidate();
    }

    /**
     * 设置选中背景色
     *
     * @param color
     */
    public void setSelectedColor(int color) {
        selectedColor = color | 0xFF000000;
        selectedDrawable = null;
        invalidate();
    }

    /**
     * 设置选中背景
     *
     * @param drawable
     */
    public void setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        invalidate();
    }

    /**
     * 设置选中
     *
     * @param index
     */
    public void setSelection(int index) {
        // Wraps the index: with 3 dots, 4 becomes 1. A negative index keeps a negative remainder,
        // and mCount must not be zero.
        selectedIndex = index % mCount;
        invalidate();
    }

    /**
     * 绘制普通无选中状态可点击按钮
     *
     * @param canvas
     * @param stratX
     * @param centerY
     */
    private void drawNormal(Canvas canvas, int stratX, int centerY) {
        if (normalDrawable == null || normalDrawable instanceof ColorDrawable) {
            mPaint.setColor(normalColor | 0xFF000000);
            for (int i = 0; i < mCount; i++) {
                // Circle centers fall at one radius past each slot's start, for example 60, 100
                // and 140 when stratX is 50 and radius is 10.
                canvas.drawCircle(stratX + radius * (i * 4 + 1), centerY, radius, mPaint);
            }
        } else {
            for (int i = 0; i < mCount; i++) {
                // Drawable dots use a vertical box from centerY - radius to centerY + radius.
                // Radius 10 and centerY 15 give top 5 and bottom 25.
                normalDrawable.setBounds(stratX + radius * 4 * i, centerY - radius, stratX + radius * 4 * i + radius * 2, centerY + radius);
                normalDrawable.draw(canvas);
            }
        }
    }

    /**
     * 绘制已选状态按钮
     *
     * @param canvas
     * @param stratX
     * @param centerY
     */
    protected void drawSelected(Canvas canvas, int stratX, int centerY) {
        if (selectedDrawable == null || selectedDrawable instanceof ColorDrawable) {
            mPaint.setColor(selectedColor | 0xFF000000);
            // Drawn after the normal dots, so it covers the dot in its slot.
            canvas.drawCircle(stratX + radius * (selectedIndex * 4 + 1), centerY, radius, mPaint);
        } else {
            selectedDrawable.setBounds(stratX + radius * 4 * selectedIndex, centerY - radius, stratX + radius * 4 * selectedIndex + radius * 2, centerY + radius);
            selectedDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode_width = MeasureSpec.getMode(widthMeasureSpec);
        int mode_height = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Needs 4 × radius per dot and 3 × radius of height, plus padding; radius 10 and 3 dots
        // need 120 by 30.
        int width_need = radius * 4 * mCount + getPaddingLeft() + getPaddingRight();
        int height_need = radius * 3 + getPaddingTop() + getPaddingBottom();
        int width_real;
        int height_real;
        if (mode_width == MeasureSpec.EXACTLY) {
            // Even an exact width grows to the needed width if it is smaller; any other mode uses
            // the needed size alone.
            width_real = Math.max(width_need, width);
        } else {
            width_real = width_need;
        }
        if (mode_height == MeasureSpec.EXACTLY) {
            height_real = Math.max(height, height_need);
        } else {
            height_real = height_need;
        }
        setMeasuredDimension(width_real, height_real);
    }

    /**
     * 修改圆点数量
     *
     * @param count
     */
    public void setCount(int count) {
        // Neither remeasures nor redraws, and selectedIndex is not wrapped again for the new
        // count.
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }
}
