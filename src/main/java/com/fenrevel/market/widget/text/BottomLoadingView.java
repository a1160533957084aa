/*
 * Shows a loading or load-failed message as a TextView, with an animated LoadingDrawable placed
 * left of the first text line and the two centred as one group. setLoadFailed switches the text
 * and whether the view is clickable. It, setVisibility and the attach and detach callbacks keep
 * the loader running only while the view is visible, attached and not failed. onLayout sets the
 * loader bounds, and onDraw derives the text origin from those bounds. invalidateDrawable turns
 * each animation frame into a redraw.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

import common.LoadingDrawable;
import com.fenrevel.market.util.DensityHelper;

public class BottomLoadingView extends TextView {

    private int loaderSize = 0;
    private LoadingDrawable loader = null;
    private boolean loadFailed = false;
    private int loaderPadding = 0;
    /**
     * Cached origin for the text. An x of 0 means it is not yet computed, and setText resets x
     * because a new first line has a different width.
     */
    private PointF textOffset = null;

    public BottomLoadingView(Context context) {
        super(context);
        initLoader();
    }

    public BottomLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLoader();
    }

    private void initLoader() {
        loaderSize = DensityHelper.getInstance().dpToPx(25f);
        loaderPadding = DensityHelper.getInstance().dpToPx(10f);

        loader = new LoadingDrawable();
        loader.setCallback(this); // 需手动设置回调才能起刷新作用
        loader.setWidth(loaderSize);
        loader.show(true);
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;

        setClickable(this.loadFailed);
        if (this.loadFailed) {
            setText(R.string.text_loading_fail);
        } else {
            setText(R.string.text_loading);
        }

        if (loader != null) {
            loader.show(getVisibility() == VISIBLE && !this.loadFailed);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (loader != null) {
            loader.show(visibility == VISIBLE && !loadFailed);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (loader != null) {
            // Centres loader, gap and first line as one block. With a 400px view, a 100px line, a
            // 50px loader and a 20px gap, left is (400 - 100 - 50 - 20) / 2 = 115, so the text
            // starts at 185 and ends 115px from the right edge.
            int left = (int) ((getWidth() - getLayout().getLineWidth(0) - loaderSize - loaderPadding) / 2f);
            int top = (getHeight() - loaderSize) / 2;
            int right = left + loaderSize;
            int bottom = top + loaderSize;
            loader.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (textOffset != null) {
            textOffset.x = 0f;
        }

        super.setText(text, type);
    }

    /**
     * TextView's own drawing is not called, so the text is painted only by drawing its layout at
     * the computed offset, which takes the place of gravity and padding.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        boolean hasLoader = false;

        // 绘制动画
        if (loader != null && loader.isShowing()) {
            hasLoader = true;
            loader.draw(canvas);
        }

        if (getLayout() != null) {
            canvas.save();
            if (textOffset == null) {
                textOffset = new PointF();
            }
            if (textOffset.x == 0f) {
                // Without a showing loader the line is centred alone, so the text position depends
                // on whether the loader was showing when x was last computed.
                textOffset.x = hasLoader ? loader.getBounds().right + loaderPadding : (getWidth() - getLayout().getLineWidth(0)) / 2f;
            }
            if (textOffset.y == 0f) {
                // y is computed once and setText does not reset it.
                textOffset.y = (getHeight() - getLayout().getHeight()) / 2;
            }
            canvas.translate(textOffset.x, textOffset.y);
            getLayout().draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loader != null) {
            loader.show(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loader != null) {
            loader.show(getVisibility() == VISIBLE && !loadFailed);
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        super.invalidateDrawable(who);
        // The base implementation only repaints for drawables the view owns, such as its
        // background, so this call is what redraws each loader frame.
        invalidate();
    }

}
