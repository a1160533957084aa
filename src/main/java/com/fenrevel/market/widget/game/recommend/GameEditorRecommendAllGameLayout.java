/*
 * Wraps horizontally scrolling content in the icon_game_editor_bg drawable and sizes the view from
 * that drawable's insets. The constructor reads the insets into mRect and turns them into vertical
 * padding. onDraw reuses mRect to place the drawable so its insets line up with the view's
 * padding, and onMeasure fixes the height from the minimum height plus that padding.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.core.view.ViewCompat;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

/**
 * Description : 游戏推荐的查看全部layout
 */
public class GameEditorRecommendAllGameLayout extends HorizontalScrollView {

    private Rect mRect = new Rect();
    private Drawable backgroundDrawable = getResources().getDrawable(R.drawable.icon_game_editor_bg);
    /**
     * description 构造函数
     *
     * @param context 上下文
     * @param attrs   外界配置
     */
    public GameEditorRecommendAllGameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundDrawable.getPadding(mRect);
        setWillNotDraw(false);

        // Top and bottom padding both use the larger inset, so insets of 6 and 10 give 10 px on
        // each side.
        int maxPadding = Math.max(mRect.top, mRect.bottom);
        setPadding(
                DensityHelper.getInstance()
                        .dpToPx(13f),
                maxPadding,
                DensityHelper.getInstance()
                        .dpToPx(13f),
                maxPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds reach outward from the padded area by the insets; with top padding 10 and top
        // inset 6 the drawable starts at y 4.
        int left = getPaddingLeft() - mRect.left;
        int top = getPaddingTop() - mRect.top;
        int right = getWidth() - getPaddingRight() + mRect.right;
        int bottom = getHeight() - getPaddingBottom() + mRect.bottom;
        backgroundDrawable.setBounds(
                left,
                top,
                right,
                bottom);
        backgroundDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced by an exact size of minimum height plus vertical
        // padding, so the parent's height limit is not applied.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        ViewCompat.getMinimumHeight(this) +
                                getPaddingTop() +
                                getPaddingBottom(),
                        MeasureSpec.EXACTLY
                )
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
