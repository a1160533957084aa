/*
 * Circular progress view for the speed-up detail screen. It draws, back to front, an outer ring,
 * the game icon (a loaded image or the launcher icon), a dim overlay and an alpha-masked grid, a
 * SpinnerDrawable ripple, a gradient progress arc and a percentage label. setState drives it:
 * state 5 starts a 3-second sweep from 0 to 360 degrees, while state 3, or state 1 when running,
 * stops everything and pins the arc to empty or full. onLayout fixes every rectangle used by
 * onDraw, so layout must happen before the first draw; the owner calls onDestroy to release the
 * ripple.
 */
package com.fenrevel.market.widget.game.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.request.transition.Transition;
import com.gamebox.shiba.R;
import com.fenrevel.market.animation.BezierInterpolator;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.drawable.SpinnerDrawable;
import com.fenrevel.market.ui.target.DrawableTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.util.ViewUtils;

public class GameSpeedDetailCircleView extends View {

    private static int alphaStep = 16;
    private static final int MAX_ALPHA = 256;
    private static final int MIN_ALPHA = 48;

    /**
     * Starts at 240. onDraw caps it at 255 before shifting it into the colour filter's alpha byte,
     * because 256 << 24 overflows to 0 alpha.
     */
    private int mAlpha = MAX_ALPHA - alphaStep;

    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect borderPadding = new Rect();
    private Drawable outerDrawable = null;
    private Drawable gridDrawable = null;

    private Rect contentRect = new Rect();
    private Drawable loadedIcon = null;
    private Drawable defaultIcon = null;

    private static final int START_ANGLE = 0;
    private static final int FULL_ANGLE = 360;

    private ValueAnimator mValueAnimator;
    /**
     * Current arc length in degrees, from 0 to 360, written by the sweep animator and by setState.
     */
    private int sweepAngle = START_ANGLE;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeWidth = 0;
    private SweepGradient sweepGradient = null;
    private RectF arcRect = new RectF();

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textBaseline = 0.0f;

    public interface AnimationEndListener {
        void onSweepFinished();
    }

    private AnimationEndListener animationEndListener = null;
    /**
     * Set only through setRunning; setState reads it and clears it when stopping.
     */
    private boolean running = false;

    private SpinnerDrawable ripple;
    private Rect outerRect;

    /**
     * While false, onDraw advances the ripple every frame; the sweep animator's end callback sets
     * it to true.
     */
    private boolean animationFinished = false;

    public GameSpeedDetailCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ripple = new SpinnerDrawable(this);
        outerRect = new Rect();

        outerDrawable = getResources().getDrawable(R.drawable.icon_game_speed_detail_circle);
        gridDrawable = getResources().getDrawable(R.drawable.icon_game_speed_detail_circle_grid);
        defaultIcon = getResources().getDrawable(R.mipmap.ic_launcher_round);
        outerDrawable.getPadding(borderPadding);

        strokeWidth = DensityHelper.getInstance().dpToPx(8.0F);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        sweepAngle = 0;

        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(DensityHelper.getInstance().dpToPx(25.0F));
        textPaint.setColor(getResources().getColor(R.color.color_common_white));
    }

    /**
     * Loads the icon with circle crop. When it is ready, it takes the current content bounds and
     * triggers a redraw; until then onDraw falls back to the launcher icon.
     */
    public void loadIcon(String url) {
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(getContext()))
                .setModel(url)
                .setDefaultStyle()
                .setCircleCrop()
                .setTarget(new DrawableTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onImageReady((Drawable) resource, transition);
                    }

                    @Override
                    public void onImageReady(Drawable drawable, Transition transition) {
                        loadedIcon = drawable;
                        loadedIcon.setBounds(contentRect);
                        GameSpeedDetailCircleView.this.invalidate();
                    }
                })
                .start3();
    }

    /**
     * A previous sweep is cancelled first, so only one animator drives sweepAngle. Each run gets a
     * fresh end listener, which keeps a separate canceled flag.
     */
    public void startSweep() {
        animationFinished = false;

        ViewHelper.cancelValueAnimator(mValueAnimator);

        mValueAnimator = new ValueAnimator();
        mValueAnimator.setIntValues(START_ANGLE, FULL_ANGLE);
        mValueAnimator.setDuration(3000);
        mValueAnimator.setInterpolator(new BezierInterpolator(0.0, 0.26, 0.04, 0.93));
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    // The animated value is an Integer because of setIntValues; each frame stores
                    // it and redraws.
                    int value = Integer.parseInt(animation.getAnimatedValue().toString());
                    sweepAngle = value;
                    invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancel (stop, restart, detach) is not a finished sweep: the listener is told
                // only when the sweep ran to its end. The ripple takes over either way.
                if (!canceled && null != animationEndListener) {
                    animationEndListener.onSweepFinished();
                }
                animationFinished = true;
                // The ripple starts when the sweep ends, even after a cancel.
                ripple.start();
            }
        });
        mValueAnimator.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the sweep when the view leaves the window; the end listener treats this as a
        // cancel and does not notify animationEndListener.
        ViewHelper.cancelValueAnimator(mValueAnimator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        outerDrawable.draw(canvas);

        // The centre uses the width for both axes, treating the content as square.
        float cX = contentRect.left + contentRect.width() / 2;
        float cY = contentRect.top + contentRect.width() / 2;
        if (null == loadedIcon) {
            defaultIcon.setBounds(contentRect);
            defaultIcon.draw(canvas);
        } else {
            // Bounds are reapplied on every frame, so an icon loaded before a later layout still
            // fits the current content rectangle.
            loadedIcon.setBounds(contentRect);
            loadedIcon.draw(canvas);
        }

        if (!isSelected()) {
            // circlePaint keeps Paint's default black colour, so this lays a 178/255 black disc
            // over the icon while the view is not selected.
            circlePaint.setAlpha(178);
            canvas.drawCircle(cX, cY, contentRect.width() / 2, circlePaint);
        }

        if (!isSelected()) {
            int alpha = Math.min(255, mAlpha);
            gridDrawable.clearColorFilter();
            // DST_IN keeps the grid's own pixels scaled by the alpha in the colour's top byte,
            // pulsing the grid's transparency.
            gridDrawable.setColorFilter((alpha << 24), PorterDuff.Mode.DST_IN);
            gridDrawable.setBounds(contentRect);
            gridDrawable.draw(canvas);
        }

        if (!animationFinished) {
            ripple.advance(true);
        }
        ripple.draw(canvas);

        canvas.save();
        // Rotating by -90 degrees moves the arc's 0-degree start from 3 o'clock to 12 o'clock.
        canvas.rotate(-90, cX, cY);
        canvas.drawArc(arcRect, START_ANGLE, sweepAngle, false, mPaint);
        canvas.restore();

        if (!isSelected()) {
            // Integer percent, capped at 99. Example: 180 degrees gives 50%, while a full 360
            // degrees still shows 99%; the text is hidden once selected.
            String text = String.format("%s%%", Math.min(sweepAngle * 100 / FULL_ANGLE, 99));
            canvas.drawText(text, contentRect.left + (contentRect.width() - textPaint.measureText(text)) / 2, textBaseline, textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Side of the square ring: the smaller of the minimum height and the actual height.
        // Example: a 1080x900 view with minimum height 600 gets a 600px square at left 240, top
        // 150.
        int radius = Math.min(ViewCompat.getMinimumHeight(this), getHeight());

        left = (getWidth() - radius) / 2;
        top = (getHeight() - radius) / 2;
        right = left + radius;
        bottom = top + radius;

        outerDrawable.setBounds(left, top, right, bottom);

        int margin = DensityHelper.getInstance().dpToPx(48.0F);
        contentRect.set(
                left + borderPadding.left,
                top + borderPadding.top,
                right - borderPadding.right,
                bottom - borderPadding.bottom);
        // Shifts the content one pixel left, keeping its width.
        contentRect.left -= 1;
        contentRect.right -= 1;

        contentRect.inset(margin, margin);

        int sx = -strokeWidth / 2;
        int sy = -strokeWidth / 2;

        arcRect.set(contentRect);
        // The negative inset grows the arc rect by half the stroke width. Because a stroke is
        // centred on its path, the 8dp band then lies just outside the icon; at 24px stroke it
        // spans 0 to 24px beyond the content edge.
        arcRect.inset(sx, sy);

        // The gradient is built only on the first layout and stays centred on the content position
        // at that time.
        if (null == sweepGradient) {
            int cX = contentRect.left + contentRect.width() / 2;
            int cY = contentRect.top + contentRect.height() / 2;
            sweepGradient = new SweepGradient(cX, cY, new int[]{0xffab34e5, 0xff3b3ed7, 0xff3e3ed7, 0xffaf33e5, 0xffab34e5}, null);
            mPaint.setShader(sweepGradient);
        }

        // ascent is negative, so this centres the text's cap height vertically. Example: 300px
        // content height and ascent -70 gives a baseline of top + 185.
        textBaseline = contentRect.top + (contentRect.height() - textPaint.ascent()) / 2;

        // Two ripple arcs are set: one on the content edge, and one on a ring two stroke widths
        // outside it, while the drawable's own bounds cover the whole view.
        ripple.setArcBounds(contentRect, 0xff17fcff, DensityHelper.getInstance().dpToPx(2.0F), true);
        ripple.setBounds(0, 0, getWidth(), getHeight());

        outerRect.set(contentRect);
        outerRect.inset(-strokeWidth * 2, -strokeWidth * 2);
        ripple.setArcBounds(outerRect, 0xffe630ff, DensityHelper.getInstance().dpToPx(2.0F), false);
    }

    /**
     * Reposts itself every 100 ms on the activity handler, stepping the grid alpha and redrawing
     * each time.
     */
    private void scheduleAlphaPulse() {
        HandlerUtils.postDelayed(BaseActivity.getHandler(getContext()), new Runnable() {
            @Override
            public void run() {
                stepAlpha();
                invalidate();

                scheduleAlphaPulse();
            }
        }, 100);
    }

    private void stepAlpha() {
        // The alpha bounces in steps of 16 between 48 and 256. From 240 it reaches 256 in one
        // step, reverses, then takes 13 steps down to 48.
        mAlpha += alphaStep;

        if (MAX_ALPHA == mAlpha || MIN_ALPHA == mAlpha) {
            alphaStep = -alphaStep;
        }
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public boolean isRunning() {
        return running;
    }

    public void setState(int state) {
        // Selected, which hides the overlay, grid and percent text, only when the state is 1 while
        // running.
        setSelected(1 == state && running);
        if ((1 == state && running)
                || 3 == state) {
            running = false;
            HandlerUtils.cancelAll(BaseActivity.getHandler(getContext()));
            ViewHelper.cancelValueAnimator(mValueAnimator);
            // State 3 empties the arc; state 1 while running shows it full.
            sweepAngle = 3 == state ? START_ANGLE : FULL_ANGLE;
            invalidate();
        } else if (5 == state) {
            startSweep();
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {
        // Releases the ripple drawable; this is the only cleanup hook here, since onPause and
        // onResume do nothing.
        ripple.onDestroy();
    }
}
