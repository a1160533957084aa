/*
 * A vertical LinearLayout whose height is fixed by a formula rather than by its children: 51dp
 * plus 99dp for each visible child after the first. It draws a background image scaled to its
 * width, keeping the image's aspect ratio and anchoring it to the top.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class HomeEditorRecommendLayout extends LinearLayout {
    // 基础高度及每个子项的高度
    private int baseHeight = 0;
    private int childHeight = 0;

    // 背景图片
    private Drawable mDrawable = null;

    public HomeEditorRecommendLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // 基础高度及子项高度
        baseHeight = DensityHelper.getInstance().dpToPx(51.0F);
        childHeight = DensityHelper.getInstance().dpToPx(99.0F);

        // 背景图
        mDrawable = getResources().getDrawable(R.drawable.icon_home_editor_recommend_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景
        mDrawable.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 背景坐标
        int bgWidth = getWidth();
        // The height keeps the drawable's intrinsic aspect ratio. A 100x50 image in a 1080px-wide
        // layout gets bounds of 1080 by 540.
        int bgHeight = getWidth() * mDrawable.getIntrinsicHeight() / mDrawable.getIntrinsicWidth();
        mDrawable.setBounds(0, 0, bgWidth, bgHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算高度
        int totalHeight = 0;
        // The first child adds no height; its space is covered by baseHeight.
        for (int i = 1 ; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // isShown also checks ancestors, so a hidden parent counts each child as 0. Two shown
            // children after the first give 51+2*99 = 249dp.
            totalHeight += (childAt.isShown() ? childHeight : 0);
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(baseHeight + totalHeight, MeasureSpec.EXACTLY));
    }
}
