/*
 * Shows an image inside a decorative frame at a 334:331 ratio, always at full screen width.
 * onMeasure forces that width, lets the base class compute the height through getRealHeight, and
 * then sizes the frame so it reaches past the content area by the frame drawable's own padding.
 * onDraw paints white, then the frame, then the image inside the padded content area.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.widget.icon.RatioColorFilterImageView;

public class HomeGameEditorFrameView extends RatioColorFilterImageView {
    // 游戏编辑框
    private Drawable frameDrawable = null;

    // 边框内边距
    private Rect framePadding = new Rect();

    public HomeGameEditorFrameView(Context context) {
        super(context);

        // 比例
        mRatio_x = 334;
        mRatio_y = 331;

        // 内边距
        int padding = DensityHelper.getInstance().dpToPx(13.0F);
        setPadding(padding, DensityHelper.getInstance().dpToPx(8.0F),
                padding, DensityHelper.getInstance().dpToPx(19.0F));

        // 边框
        frameDrawable = getResources().getDrawable(R.drawable.icon_game_editor_bg);
        // The frame's padding tells how far it extends beyond the image on each side; onMeasure
        // uses it to size the frame.
        frameDrawable.getPadding(framePadding);
    }

    @Override
    protected int getRealHeight(int widthSize) {
        // The content width, minus twice the left padding, goes to the base computation, and the
        // vertical padding is added back. Left and right padding are equal.
        return super.getRealHeight(widthSize - getPaddingLeft() - getPaddingLeft()) + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width is ignored; the view always measures at the screen width.
        final int widthSize = getResources().getDisplayMetrics().widthPixels;

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), heightMeasureSpec);

        // 边框坐标
        final int left = getPaddingLeft() - framePadding.left;
        final int top = getPaddingTop() - framePadding.top;
        // With 13dp padding and a 10px frame inset, the frame's right edge lies 10px beyond the
        // content's right edge.
        final int right = getMeasuredWidth() - getPaddingRight() + framePadding.right;
        final int bottom = getMeasuredHeight() - getPaddingBottom() + framePadding.bottom;
        frameDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);

        // 绘制边框
        frameDrawable.draw(canvas);

        // 绘制图片
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The image fills the content area inside the padding, on top of the frame, and the
            // base class's drawing is skipped.
            drawable.setBounds(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
            drawable.draw(canvas);
        }
    }
}
