/*
 * Holds the geometry, colors, animation and touch state for an on/off switch that a host View
 * draws and drives; it is not itself a View. The host calls init once, then setBounds before any
 * animation can run. It calls onDraw from its own drawing, handleTouch for each touch event
 * starting with a down, and onDestroy to release the animator and the velocity tracker. Dragging
 * moves a thumb RectF inside the track. On release, a fling, a tap or the thumb position picks the
 * new state, which switchTo reports and animates. The track color is recomputed from the thumb
 * position on every draw.
 */
package com.fenrevel.market.helper2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ViewUtils;

/***
 * 滑动开关组件，用于在开关之间进行切换
 *
 */
public class SlideSwitch {

    // 用于绘制图形的画笔
    Paint paint;
    // 轨道背景（rect）
    RectF trackRect;
    // 开关上的滑块（rect）
    RectF thumbRect;
    // 整个视图的背景颜色
    int currentColor;
    // 当开关处于开启状态时的背景颜色
    int activeColor;
    // 当开关处于关闭状态时的背景颜色
    int inactiveColor;
    // 滑块的颜色
    int thumbColor;
    // 开关的内边距，单位为像素
    private static final int PADDING = 4;
    // 滑块的允许的最小X值
    float minThumbX;
    // 滑块的允许的最大X值
    float maxThumbX;
    // 滑块的宽度
    float thumbSize;
    // 按下时滑块拉伸的长度
    float thumbOffset;
    // 滑动动画的值
    protected ValueAnimator animator;
    // 是否已设置视图边界
    protected boolean initialized;
    // 滑块可滑动的范围
    float slideRange;

    // 最小速度，用于判断是否为快速滑动
    private int mMinimumVelocity;
    // 最大速度
    private int mMaximumVelocity;
    // 速度追踪器
    private VelocityTracker mVelocityTracker;
    // 上次触摸的位置
    private int lastTouchX;

    /**
     * Returns this so creation and init can be chained. activeColor copies the blue read into
     * currentColor, and the 7.5 dp press stretch is converted to pixels once here.
     */
    public SlideSwitch init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackRect = new RectF();
        thumbRect = new RectF();
        currentColor = context.getResources().getColor(R.color.color_blue);
        inactiveColor = context.getResources().getColor(R.color.color_gray);
        activeColor = currentColor;
        thumbColor = context.getResources().getColor(R.color.color_common_white);
        thumbOffset = DensityHelper.getInstance().dpToPx(7.5f);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Fling thresholds from the system, scaled for screen density; handleTouch compares the
        // release speed against them in pixels per second.
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();

        return this;
    }

    /**
     * 切换到指定状态
     *
     * @param tv          视图
     * @param switchState true表示打开开关，false表示关闭开关
     */
    public void switchTo(final View tv, boolean switchState) {
        float startX;
        float endX;
        // Each direction animates a single edge. Turning on moves the left edge so it ends at
        // maxThumbX - thumbSize; turning off moves the right edge to end at minThumbX + thumbSize.
        // With bounds (0,0,100,40) that gives left 64 or right 36.
        if (switchState) {
            startX = thumbRect.left;
            endX = maxThumbX - thumbSize;
        } else {
            startX = thumbRect.right;
            endX = minThumbX + thumbSize;
        }

        // The host is told of the new state before the animation starts, even when animateThumb
        // returns early because setBounds has not run.
        if (tv instanceof OnSwitchListener) {
            ((OnSwitchListener) tv).onSwitch(tv, switchState);
        }
        animateThumb(tv, startX, endX, switchState);
    }

    /**
     * 执行滑块动画
     *
     * @param view  视图
     * @param start 滑块起始位置
     * @param end   滑块结束位置
     * @param on    是否处于开启状态
     */
    private void animateThumb(final View view, float start, float end, final boolean on) {
        // 视图边界未初始化，直接返回
        if (!initialized) {
            // Before setBounds the rects and limits are still zero, so nothing is animated.
            return;
        }
        // 取消其他动画
        cancelAnimation();
        // Any running animation is cancelled first, so two animators never move the thumb at once.
        animator = new ValueAnimator();
        animator.setFloatValues(start, end);
        animator.setDuration(100);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated float is read back through its string form.
                float value = Float.parseFloat(animation.getAnimatedValue().toString());
                if (on) {
                    thumbRect.offsetTo(value, thumbRect.top);
                    // Once the left edge is within thumbOffset of its final spot, the right edge
                    // snaps to maxThumbX. This shrinks a thumb that was stretched on press back to
                    // thumbSize by the end.
                    if (thumbRect.left >= maxThumbX - thumbSize - thumbOffset) {
                        thumbRect.right = maxThumbX;
                    }
                } else {
                    // The width is read before the move so that the right edge lands on the
                    // animated value. Near minThumbX the left edge snaps there, which undoes the
                    // press stretch.
                    float w = thumbRect.width();
                    thumbRect.offsetTo(value - w, thumbRect.top);
                    if (thumbRect.right <= minThumbX + thumbSize + thumbOffset) {
                        thumbRect.left = minThumbX;
                    }
                }
                view.invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end-state color is stored here, but onDraw derives the color it paints from
                // the thumb position.
                if (on) {
                    currentColor = activeColor;
                } else {
                    currentColor = inactiveColor;
                }
                view.invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 取消动画
     */
    protected void cancelAnimation() {
        ViewUtils.cancelAnimator(animator);
        animator = null;
    }

    /**
     * Marks the switch as ready and lays out the thumb as a square of the track height minus
     * PADDING on each side. Example: bounds (0,0,100,40) give thumb top 4 and bottom 36, thumbSize
     * 32, limits 4 and 96, and slideRange 96 - 32 - 4 = 60. With initStatue true, the thumb shifts
     * by 60 to span 64 to 96.
     */
    public void setBounds(int left, int top, int right, int bottom, boolean initStatue) {
        initialized = true;
        trackRect.left = left;
        trackRect.top = top;
        trackRect.right = right;
        trackRect.bottom = bottom;

        // 视图边界中间的高度减去上下各 PADDING 像素
        thumbRect.top = top + PADDING;
        thumbRect.bottom = bottom - PADDING;
        minThumbX = left + PADDING;
        maxThumbX = right - PADDING;
        thumbSize = thumbRect.height();
        thumbRect.left = minThumbX;
        thumbRect.right = thumbRect.left + thumbRect.height();
        currentColor = inactiveColor;
        if (initStatue) {
            currentColor = activeColor;
            thumbRect.offset((maxThumbX - thumbRect.right), 0);
        }
        slideRange = (maxThumbX - thumbSize - minThumbX);
    }

    public void onDraw(Canvas canvas) {
        float x = thumbRect.left - minThumbX;
        // Blends the color linearly with thumb travel: x = 0 gives RGB (230, 230, 230) and x =
        // slideRange gives (90, 173, 248). With slideRange 60 and x 30 the result is (160, 201,
        // 239). Any value stored in currentColor elsewhere is replaced here.
        currentColor = Color.argb(255, (int) (230 + (-140) * x / slideRange),
                (int) (230 + (-57) * x / slideRange), (int) (230 + 18 * x / slideRange));
        paint.setColor(currentColor);
        canvas.drawRoundRect(trackRect, trackRect.height() / 2, trackRect.height() / 2, paint);
        paint.setColor(thumbColor);
        canvas.drawRoundRect(thumbRect, thumbRect.height() / 2, thumbRect.height() / 2, paint);
    }

    /**
     * on is the current state as the host sees it. Each gesture must begin with ACTION_DOWN, since
     * that is where the velocity tracker is first obtained or cleared.
     */
    public void handleTouch(MotionEvent e, View view, final boolean on) {
        final int action = e.getAction();
        final int x = (int) e.getX();
        boolean statue = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // 按下时拉伸滑块
                if (on) {
                    // The press stretches the thumb toward the side it would travel, by
                    // thumbOffset: leftward when on, rightward when off.
                    thumbRect.left = thumbRect.left - thumbOffset;
                } else {
                    thumbRect.right = thumbRect.right + thumbOffset;
                }
                initOrResetVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 跟随手指拖动滑块
                thumbRect.offset(x - lastTouchX, 0);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity is in pixels per second, capped at the maximum fling speed. The release
                // event itself is added to the tracker only after this, so it does not count.
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                final int initialVelocity = (int) velocityTracker.getXVelocity();
                statue = on;
                // A fast flick decides by direction alone: for example, +800 px/s gives on and
                // -800 px/s gives off, whatever the thumb position.
                if ((Math.abs(initialVelocity) > mMinimumVelocity)) {
                    if (initialVelocity > 0) {
                        statue = true;
                    } else {
                        statue = false;
                    }
                } else {
                    // A slow release while the view is still pressed counts as a tap and toggles
                    // the state. Otherwise the thumb center compared with half the track width
                    // decides, and a thumb left on its own side keeps the current state.
                    if (view.isPressed()) {
                        statue = !on;
                    } else if (on && thumbRect.centerX() < trackRect.width() / 2) {
                        statue = false;
                    } else if (!on && thumbRect.centerX() > trackRect.width() / 2) {
                        statue = true;
                    }
                }
                switchTo(view, statue);
                break;
            }
        }
        // Every event, the down included, feeds the tracker after the state logic has run.
        mVelocityTracker.addMovement(e);
        // Clamps the thumb to [minThumbX, maxThumbX] when a drag or press stretch has pushed it
        // outside.
        if (thumbRect.left < minThumbX) {
            thumbRect.offset(minThumbX - thumbRect.left, 0);
        } else if (thumbRect.right > maxThumbX) {
            thumbRect.offset(maxThumbX - thumbRect.right, 0);
        }
        lastTouchX = x;
        view.invalidate();
    }

    /**
     * Reuses one tracker across gestures by clearing it instead of obtaining a new one.
     */
    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * After the tracker is recycled, the next down event obtains a fresh one.
     */
    public void onDestroy() {
        cancelAnimation();
        recycleVelocityTracker();
    }

    public interface OnSwitchListener {
        void onSwitch(View view, boolean checked);
    }
}
