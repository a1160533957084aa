/*
 * Paints a button-like background behind the text drawn by ReverseTextColorView: a light fill and
 * four concentric circles near the bottom-right, all clipped to a rounded rectangle. onLayout
 * rebuilds the clip path from the current size and onDraw clips to it, so none of the background
 * shows until a layout has run. Pressing halves the alpha of the fill and the circles.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galmemex.views.text.ReverseTextColorView;

import com.fenrevel.market.util.DensityHelper;

public class GameDetailBtInfoView extends ReverseTextColorView {

    private Paint mPaint;
    private int[] circleColors = new int[]{0xfff0ecc0, 0xfff0e4bc, 0xfff0ecc0, 0xfff0e4bc};
    /**
     * Radii run largest first and onDraw draws in that order, so each smaller circle covers the
     * centre of the larger one and leaves alternating rings.
     */
    private int[] circleRadii = new int[4];
    private RectF contentRect;
    private Path mPath;

    public GameDetailBtInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_NONE, null);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        contentRect = new RectF();
        mPath = new Path();

        circleRadii[0] = DensityHelper.getInstance().dpToPx(35f);
        circleRadii[1] = DensityHelper.getInstance().dpToPx(25f);
        circleRadii[2] = DensityHelper.getInstance().dpToPx(15f);
        circleRadii[3] = DensityHelper.getInstance().dpToPx(5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // 裁剪区域
            canvas.save();
            canvas.clipPath(mPath);
            // 绘制背景
            canvas.drawColor(isPressed() ? 0x80ebf3fd : 0xffebf3fd);
            // 绘制装饰
            for (int i = 0; i < 4; i++) {
                // When pressed, the RGB is kept and the alpha is replaced with 0x80, about half
                // opacity.
                mPaint.setColor(isPressed() ? 0x80000000 | (0x00ffffff & circleColors[i]) : circleColors[i]);
                canvas.drawCircle(getWidth() - DensityHelper.getInstance().dpToPx(23f), getHeight() - DensityHelper.getInstance().dpToPx(29f), circleRadii[i], mPaint);
            }
            canvas.restore();
            canvas.save();
            canvas.restore();

        } catch (Exception e) {
        }

        // The text is drawn after restore, so it is not clipped to the rounded shape and sits on
        // top of the decoration.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The sides are inset 13dp whatever the horizontal padding is, while top and bottom follow
        // the vertical padding. Corners are rounded by 6dp.
        contentRect.left = DensityHelper.getInstance().dpToPx(13f);
        contentRect.top = getPaddingTop();
        contentRect.right = getWidth() - DensityHelper.getInstance().dpToPx(13f);
        contentRect.bottom = getHeight() - getPaddingBottom();
        // 裁剪区域
        mPath.reset();
        mPath.addRoundRect(contentRect, DensityHelper.getInstance().dpToPx(6f), DensityHelper.getInstance().dpToPx(6f), Path.Direction.CCW);
    }

}
