/*
 * Item container that paints the shared background drawable behind its children and a selector
 * that follows drawable state over the content area. The background's insets are read once in the
 * constructor. They become the vertical padding and feed both onDraw and onMeasure. onTouchEvent
 * forces redraws so the selector tracks pressed state.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

/**
 * Description : 游戏编辑器推荐item信息
 */
public class GameEditorRecommendDetailItemLayout extends ConstraintLayout {

    //背景图的padding
    private Rect backgroundPadding = new Rect();

    //选择状态的背景
    private Drawable selectorDrawable = null;

    //背景图
    private Drawable backgroundDrawable = null;

    /**
     * Larger of the background's top and bottom insets, used as both vertical paddings and twice
     * in the measured height.
     */
    private int mMax = 0;

    /**
     * description 构造函数
     *
     * @param context 上下文
     * @param attrs   外界的配置
     */
    public GameEditorRecommendDetailItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundDrawable = getResources().getDrawable(R.drawable.icon_game_editor_bg);
        backgroundDrawable.getPadding(backgroundPadding);
        mMax = Math.max(backgroundPadding.top, backgroundPadding.bottom);

        //选择状态的drawable
        selectorDrawable = getResources().getDrawable(R.drawable.drawable_selector_white_round_10);

        setPadding(
                DensityHelper.getInstance()
                        .dpToPx(13f),
                mMax,
                DensityHelper.getInstance()
                        .dpToPx(13f),
                mMax
        );

        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is pushed outward from the padded area by its own insets, so its padding
        // lines up with the view's padding.
        int left = getPaddingLeft() - backgroundPadding.left;
        int top = getPaddingTop() - backgroundPadding.top;
        int right = getWidth() - getPaddingRight() + backgroundPadding.right;
        int bottom = getHeight() - getPaddingBottom() + backgroundPadding.bottom;

        backgroundDrawable.setBounds(
                left,
                top,
                right,
                bottom);

        backgroundDrawable.draw(canvas);

        //按照当前状态设置drawable
        selectorDrawable.setState(getDrawableState());
        // The selector fills only the area inside the padding, so it highlights the content
        // without covering the background's outer edges.
        selectorDrawable.setBounds(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom()
        );

        selectorDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Invalidating on every touch event makes onDraw run again and pick up the changed
        // drawable state for the selector.
        invalidate();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly twice mMax plus 90 dp; mMax 10 px at 2x density gives 20 +
        // 180 = 200 px.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        mMax * 2 + DensityHelper.getInstance().dpToPx(90f),
                        MeasureSpec.EXACTLY));
    }
}
