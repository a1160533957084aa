/*
 * Draws one horizontal row: a round game icon with a spinner arc around it, a one-line title and a
 * status subtitle to the right of the icon, and a start icon and a close icon near the right edge.
 * onLayout works out every rectangle and text offset, and onDraw paints from those fields.
 * onTouchEvent stores the pressed state and the last touch point, so onDraw can darken whichever
 * icon is under the finger. performClick sends a tap to the start or close listener when the point
 * falls inside that icon's rectangle and that button is enabled. loadIcon swaps in a remote icon
 * asynchronously, and onResume and onPause drive the spinner.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import com.fenrevel.market.drawable.SpinnerDrawable;
import com.fenrevel.market.ui.target.DrawableTarget;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ViewUtils;

public class GameSpeedDetailRunningView extends View {

    private static final String TAG = "GameSpeedDetailRunningView";

    /* 图标区域 */
    private Rect iconBounds = new Rect();
    /**
     * Stays null until the loadIcon request delivers a drawable. While it is null, onDraw paints
     * defaultIcon in the same bounds.
     */
    private Drawable loadedIcon = null;
    private Drawable defaultIcon = null;
    /* 开始位置 */
    private Rect startRect = new Rect();
    /* 关闭位置 */
    private Rect closeRect = new Rect();
    /**
     * Gap in pixels between the right side of the start icon and the left side of the close icon.
     */
    private int startGap;
    /**
     * Side length of both the close icon and the start icon, since startRect is sized from it as
     * well.
     */
    private int closeIconSize;
    /**
     * Inset of the close icon from the view's right edge.
     */
    private int closeMargin;

    /* 标题 */
    private Layout titleLayout;
    private Layout subtitleLayout;
    /**
     * Canvas translation for the title layout, set in onLayout.
     */
    private float titleX, titleY;
    /**
     * Canvas translation for the subtitle layout; subtitleY is placed below the title.
     */
    private float subtitleX, subtitleY;
    /**
     * Subtracted from the title layout's width when it is built, which leaves extra room before
     * the start icon.
     */
    private int titleMargin;
    /**
     * Horizontal gap between the icon and the text column.
     */
    private int textGap;
    /**
     * Holds the app name until setTitle is called. setTitle replaces the contents of this same
     * builder rather than assigning a new object, so the builder handed to the title layout stays
     * the same instance.
     */
    private SpannableStringBuilder titleText = new SpannableStringBuilder();
    private SpannableStringBuilder subtitleText = new SpannableStringBuilder();


    /**
     * Draws an arc around iconBounds, and its bounds are set in onLayout. It is started and
     * stopped through onResume and onPause.
     */
    private SpinnerDrawable animator = null;

    private Drawable startIcon;
    private Drawable closeIcon;

    /* 状态文案 */
    private String[] statusTexts;

    /**
     * Square icon size; iconPadding is the icon's left inset, and titleGap is the vertical space
     * between title and subtitle.
     */
    private int iconSize = DensityHelper.getInstance().dpToPx(38F);
    private int iconPadding = DensityHelper.getInstance().dpToPx(7F);
    private int titleGap = DensityHelper.getInstance().dpToPx(7F);

    /**
     * Both flags start as false, so taps on either icon fall through to super.performClick until
     * the matching setter enables them.
     */
    private boolean startEnabled;
    private boolean closeEnabled;

    private OnClickListener startClickListener;
    private OnClickListener closeClickListener;

    /**
     * Loads the drawables and pixel sizes and builds the subtitle layout once. That layout is a
     * single line that may be as wide as the screen. The title layout is built later in onLayout
     * because its width depends on startRect.
     */
    public GameSpeedDetailRunningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animator = new SpinnerDrawable(this);

        defaultIcon = getResources().getDrawable(com.gamebox.shiba.R.mipmap.ic_launcher_round);
        closeIconSize = DensityHelper.getInstance().dpToPx(27F);
        startGap = DensityHelper.getInstance().dpToPx(20F);
        closeMargin = DensityHelper.getInstance().dpToPx(13F);
        textGap = DensityHelper.getInstance().dpToPx(6F);

        startIcon = getResources().getDrawable(com.gamebox.shiba.R.drawable.icon_game_flag_speed_start);
        closeIcon = getResources().getDrawable(com.gamebox.shiba.R.drawable.icon_game_flag_speed_close);

        titleMargin = DensityHelper.getInstance().dpToPx(40F);

        titleText.append(getResources().getString(com.gamebox.shiba.R.string.app_name));

        subtitleLayout = new TextLayoutBuilder()
                .text(subtitleText)
                .setTextColor(getResources().getColor(com.gamebox.shiba.R.color.color_blue))
                .setTextSize(DensityHelper.getInstance().dpToPx(10F))
                .setWidth(getResources().getDisplayMetrics().widthPixels)
                .setIncludeFontPadding(false)
                .setSingleLine(true)
                .build();

        // The order matters because setStatus picks entries by index.
        statusTexts = new String[]{
                getResources().getString(com.gamebox.shiba.R.string.text_game_speed_status_none),
                getResources().getString(com.gamebox.shiba.R.string.text_game_speed_status_start),
                getResources().getString(com.gamebox.shiba.R.string.text_game_speed_status_ing),
                getResources().getString(com.gamebox.shiba.R.string.text_game_speed_status_stop),
                getResources().getString(com.gamebox.shiba.R.string.text_game_speed_status_stopping),
        };
    }

    /**
     * Runs asynchronously with a circle crop, using the activity unwrapped from the context. On
     * success it stores the drawable, gives it the current iconBounds and redraws. onDraw sets the
     * bounds again on every frame, so a load that finishes before layout is still drawn in the
     * right place.
     */
    public void loadIcon(String iconPath) {
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(getContext()))
                .setModel(iconPath)
                .setCircleCrop()
                .setTarget(new DrawableTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        loadedIcon = resource;
                        loadedIcon.setBounds(iconBounds);
                        invalidate();
                    }
                })
                .start3();
    }

    public void setTitle(String title) {
        titleText.replace(0, titleText.length(), title);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == loadedIcon) {
            defaultIcon.setBounds(iconBounds);
            defaultIcon.draw(canvas);
        } else {
            loadedIcon.setBounds(iconBounds);
            loadedIcon.draw(canvas);
        }

        // Drawn after the icon so the arc lies on top of it.
        animator.draw(canvas);

        if (null != startIcon) {
            // Uses the pressed state and the point last recorded by onTouchEvent. Only the icon
            // that contains the point gets the translucent black SRC_ATOP tint, and the filter is
            // cleared on every other frame.
            if (isPressed() && startRect.contains(x, y)) {
                startIcon.setColorFilter(0x32000000, PorterDuff.Mode.SRC_ATOP);
            } else {
                startIcon.clearColorFilter();
            }
            startIcon.setBounds(startRect);
            startIcon.draw(canvas);
        }

        if (null != closeIcon) {
            if (isPressed() && closeRect.contains(x, y)) {
                closeIcon.setColorFilter(0x32000000, PorterDuff.Mode.SRC_ATOP);
            } else {
                closeIcon.clearColorFilter();
            }
            closeIcon.setBounds(closeRect);
            closeIcon.draw(canvas);
        }

        // The save, translate and restore sequence draws the layout at its offset without shifting
        // anything drawn later.
        canvas.save();
        canvas.translate(titleX, titleY);
        // titleLayout is created in onLayout, so drawing relies on a layout pass having run first.
        titleLayout.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(subtitleX, subtitleY);
        subtitleLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Centers the icon vertically at the left inset. Example: height 150, iconSize 114 and
        // iconPadding 21 give the bounds (21, 18, 135, 132).
        int iconLeft = iconPadding;
        int iconTop = (getHeight() - iconSize) / 2;
        int iconRight = iconLeft + iconSize;
        int iconBottom = iconTop + iconSize;
        iconBounds.set(iconLeft, iconTop, iconRight, iconBottom);

        animator.setArcBounds(iconBounds, getResources().getColor(com.gamebox.shiba.R.color.color_blue), DensityHelper.getInstance().dpToPx(2F), true);

        // Anchors the close icon to the right edge. Example: width 1000, closeMargin 39 and
        // closeIconSize 81 give left = 880.
        int rightIconLeft = getWidth() - closeMargin - closeIconSize;
        int rightIconTop = (getHeight() - closeIconSize) / 2;
        int rightIconRight = rightIconLeft + closeIconSize;
        int rightIconBottom = rightIconTop + closeIconSize;
        closeRect.set(rightIconLeft, rightIconTop, rightIconRight, rightIconBottom);

        // Places the start icon directly left of the close icon, with the same size and top.
        // Continuing the example with startGap 60, left = 880 - 60 - 81 = 739.
        int startIconLeft = closeRect.left - startGap - closeIconSize;
        int startIconTop = closeRect.top;
        int startIconRight = startIconLeft + closeIconSize;
        int startIconBottom = startIconTop + closeIconSize;
        startRect.set(startIconLeft, startIconTop, startIconRight, startIconBottom);

        titleX = iconBounds.right + textGap;
        subtitleX = iconBounds.right + textGap;

        // Built only on the first layout, so the title's width comes from that pass:
        // startRect.left minus titleMargin, minus a 6 dp gap, minus iconBounds.right.
        if (null == titleLayout) {
            titleLayout = new TextLayoutBuilder()
                    .text(titleText)
                    .setTextColor(Color.WHITE)
                    .setTextSize(DensityHelper.getInstance().dpToPx(13F))
                    .setWidth(startRect.left - titleMargin - DensityHelper.getInstance().dpToPx(6F) - iconBounds.right)
                    .setIncludeFontPadding(true)
                    .setMaxLines(1)
                    .setSingleLine(true)
                    .setEllipsizeEnd(true)
                    .build();
        }

        // Vertically centers the block of title, gap and subtitle using integer arithmetic.
        // Example: height 150, title 40, subtitle 30 and titleGap 21 give titleY = 59 / 2 = 29 and
        // subtitleY = 29 + 40 + 21 = 90.
        titleY = (getHeight() - titleLayout.getHeight() - subtitleLayout.getHeight() - titleGap) / 2;
        subtitleY = titleY + titleLayout.getHeight() + titleGap;
    }

    /**
     * Starts the spinner; onPause calls the spinner's onDestroy.
     */
    public void onResume() {
        if (null != animator) {
            animator.start();
        }
    }

    public void onPause() {
        if (null != animator) {
            animator.onDestroy();
        }
    }

    public void onDestroy() {

    }

    /**
     * x and y feed the pressed tint in onDraw, and touchDownX and touchDownY are the point that
     * performClick tests. All four are overwritten on every touch event, not only on ACTION_DOWN.
     */
    int x;
    int y;
    int touchDownX;
    int touchDownY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calls super first so View's own press and click handling still runs.
        boolean result = super.onTouchEvent(event);
        int action = event.getAction();
        x = (int) event.getX();
        y = (int) event.getY();
        touchDownX = x;
        touchDownY = y;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
            // Zeroing the point on cancel keeps onDraw from tinting an icon after the gesture is
            // abandoned.
            case MotionEvent.ACTION_CANCEL:
                x = 0;
                y = 0;
                break;
        }
        // Redraws on every event so the tint follows the finger.
        invalidate();
        return result;
    }

    @Override
    public boolean performClick() {
        // Checks the start icon before the close icon. A hit inside an enabled icon calls its
        // listener when one is set and returns true even when none is set. Any other tap clears
        // the tint point and goes to super.performClick, which serves the view's ordinary click
        // listener.
        if (startRect.contains(touchDownX, touchDownY) && startEnabled) {
            if (null != startClickListener) {
                startClickListener.onClick(this);
            }
            return true;
        } else if (closeRect.contains(touchDownX, touchDownY) && closeEnabled) {
            if (null != closeClickListener) {
                closeClickListener.onClick(this);
            }
            return true;
        }
        x = 0;
        y = 0;
        return super.performClick();
    }

    public void setSubtitle(String subtitle) {
        subtitleText.replace(0, subtitleText.length(), subtitle);
        invalidate();
    }

    /**
     * Maps status codes to texts: 0 shows entry 0, 1 shows entry 2, 2 and 3 both show entry 3, and
     * 5 shows entry 1. Any other code, 4 included, leaves the subtitle unchanged.
     */
    public void setStatus(int status) {
        switch (status) {
            case 0:
                setSubtitle(statusTexts[0]);
                break;
            case 1:
                setSubtitle(statusTexts[2]);
                break;
            case 2:
                setSubtitle(statusTexts[3]);
                break;
            case 3:
                setSubtitle(statusTexts[3]);
                break;
            case 5:
                setSubtitle(statusTexts[1]);
                break;
            default:
                break;
        }
    }

    public void setStartEnabled(boolean enabled) {
        this.startEnabled = enabled;
    }

    public void setCloseEnabled(boolean enabled) {
        this.closeEnabled = enabled;
    }

    public void setStartClickListener(OnClickListener clickListener) {
        this.startClickListener = clickListener;
    }

    public void setCloseClickListener(OnClickListener clickListener) {
        this.closeClickListener = clickListener;
    }
}
