/*
 * Draws a header row entirely on a canvas. At the left are a 36dp icon, a bold title beside it and
 * a gray subtitle under it. At the right are an arrow and either a row of up to five overlapping
 * rounded images or an underlined login prompt. updateWithIcons stores the content and starts the
 * image loads. onLayout places the arrow, the image slots and the prompt from the view size, and
 * onDraw paints from those cached rects and layouts. The showIcons flag set by updateWithIcons
 * decides at draw time whether the image row or the prompt is shown.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;

import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

public class HomeAttentionHeaderItemView extends View {

    /**
     * Caps the image row. It sizes iconRects and gapRects, and updateWithIcons clips the URL list
     * to it, so onDraw never indexes past the slot arrays.
     */
    public static final int MAX_ICON_COUNT = 5;

    private Drawable iconDrawable = null;
    private Rect iconBounds = null;
    private Layout titleLayout = null;
    private Layout subtitleLayout = null;
    private PointF titlePosition = null;
    private PointF subtitlePosition = null;
    private Drawable arrowDrawable = null;
    /**
     * One slot per possible image, filled in onLayout. gapRects[i] is a white rounded rect painted
     * between image i and image i+1.
     */
    private Rect[] iconRects = null;
    private RectF[] gapRects = null;
    /**
     * Holds the array created by the most recent updateWithIcons call with URLs. Load callbacks
     * compare against it to drop results that belong to an older call.
     */
    private Drawable[] iconDrawables = null;
    private Paint mPaint = null;
    private int iconSize = 0;

    /**
     * Corner radius of the white gap rects, 6dp.
     */
    private int gapRadius = 0;

    private Layout loginInfoLayout = null;
    private PointF loginInfoPosition = null;

    /**
     * Copied from isLogin on each update. When false, onDraw paints the login prompt instead of
     * the images and returns early.
     */
    private boolean showIcons = false;

    public HomeAttentionHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The left icon is 36dp square, 10dp from the left and 20dp from the top. The title and
        // subtitle positions are derived from its right and bottom edges.
        iconBounds = new Rect(
                DensityHelper.getInstance().dpToPx(10),
                DensityHelper.getInstance().dpToPx(20),
                DensityHelper.getInstance().dpToPx(10) + DensityHelper.getInstance().dpToPx(36),
                DensityHelper.getInstance().dpToPx(20) + DensityHelper.getInstance().dpToPx(36));
        arrowDrawable = getResources().getDrawable(R.drawable.icon_arrow_right_black);
        iconRects = new Rect[MAX_ICON_COUNT];
        gapRects = new RectF[MAX_ICON_COUNT];
        // The slot rects are allocated once here and only mutated in onLayout.
        for (int i = 0; i < MAX_ICON_COUNT; ++i) {
            iconRects[i] = new Rect();
            gapRects[i] = new RectF();
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        // Each image in the row is 33dp square, slightly smaller than the 36dp left icon.
        iconSize = DensityHelper.getInstance().dpToPx(33);
        gapRadius = DensityHelper.getInstance().dpToPx(6);
    }

    /**
     * Passes isLogin as true, so showIcons is set and the login prompt is not drawn.
     */
    public void update(int iconRes, int titleRes, String subtitleText, String[] iconUrls) {
        updateWithIcons(iconRes, titleRes, subtitleText, iconUrls, true);
    }

    public void updateWithIcons(int iconRes, int titleRes, String subtitleText, String[] iconUrls, boolean isLogin) {
        showIcons = isLogin;
        // The left icon, the title layout and the title position are created only on the first
        // call. Later calls with a different iconRes or titleRes leave them as they are.
        if (iconDrawable == null) {
            iconDrawable = getResources().getDrawable(iconRes);
        }
        if (titleLayout == null) {
            titleLayout = new TextLayoutBuilder()
                    .text(getResources().getString(titleRes))
                    .setTextColor(getResources().getColor(R.color.color_text))
                    .setTextSize(DensityHelper.getInstance().dpToPx(14))
                    .setBold(true)
                    .setWidth(BoxApplication.displayMetrics.widthPixels)
                    .build();
        }
        if (titlePosition == null) {
            titlePosition = new PointF(
                    iconBounds.right + DensityHelper.getInstance().dpToPx(9),
                    iconBounds.top);
        }
        // Only the subtitle is rebuilt on each call, so it follows the new text.
        subtitleLayout = new TextLayoutBuilder()
                .text(subtitleText)
                .setTextColor(getResources().getColor(R.color.color_text_gray))
                .setTextSize(DensityHelper.getInstance().dpToPx(12))
                .setWidth(BoxApplication.displayMetrics.widthPixels)
                .build();
        // Ascent is negative, so the subtitle's top sits above the icon's bottom by the ascent
        // plus 3dp. For example, a 56dp bottom with an 11dp ascent gives y = 42dp, putting the
        // text's baseline near 3dp above the icon's bottom.
        if (subtitlePosition == null) {
            subtitlePosition = new PointF(
                    iconBounds.right + DensityHelper.getInstance().dpToPx(9),
                    iconBounds.bottom + subtitleLayout.getPaint().ascent() - DensityHelper.getInstance().dpToPx(3));
        }
        if (isLogin && iconUrls != null) {
            int size = Math.min(iconUrls.length, MAX_ICON_COUNT);
            // A new array is made per call and captured by the callbacks as drawables. A load that
            // finishes after a newer call has replaced iconDrawables finds the two references
            // unequal and is ignored.
            final Drawable[] drawables = new Drawable[size];
            iconDrawables = drawables;
            for (int i = size - 1; i >= 0; --i) {
                // Each slot first gets the default shape, so onDraw has a non-null drawable while
                // the load is pending. setIndex(i) tells the callback which slot to fill.
                iconDrawables[i] = getResources().getDrawable(R.drawable.shape_game_icon_default);
                new ImageLoader.RequestBuilder()
                        .setContext(getContext())
                        .setModel(iconUrls[i])
                        .setRoundedCorners(6)
                        .setTarget(new IndexedTarget() {
                            @Override
                            public void onIndexedImage(int index, String iconUrl, Drawable drawable) {
                                if (iconDrawables != drawables) {
                                    return;
                                }
                                // Because of the check above, this array is the same one onDraw
                                // reads through iconDrawables.
                                drawables[index] = drawable;
                                invalidate();
                            }
                        }.setIndex(i))
                        .start3();
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The arrow sits 5dp inside the right edge and is centred vertically. The image row and
        // the prompt are both placed to the left of it.
        int arrowLeft = getWidth() - DensityHelper.getInstance().dpToPx(5) - arrowDrawable.getIntrinsicWidth();
        int arrowTop = (getHeight() - arrowDrawable.getIntrinsicHeight()) / 2;
        int arrowRight = arrowLeft + arrowDrawable.getIntrinsicWidth();
        int arrowBottom = arrowTop + arrowDrawable.getIntrinsicHeight();
        arrowDrawable.setBounds(arrowLeft, arrowTop, arrowRight, arrowBottom);

        int gap = DensityHelper.getInstance().dpToPx(11);
        int iconRight = arrowLeft - DensityHelper.getInstance().dpToPx(10);
        int iconTop = (getHeight() - iconSize) / 2;
        int iconBottom = iconTop + iconSize;
        // Slot 0 is the rightmost image and ends 10dp left of the arrow. Each next slot moves left
        // by iconSize - gap + 3dp = 33 - 11 + 3 = 25dp, so neighbouring 33dp images overlap by
        // 8dp.
        for (int i = 0; i < MAX_ICON_COUNT; ++i) {
            iconRects[i].left = iconRight - iconSize;
            iconRects[i].top = iconTop;
            iconRects[i].right = iconRight;
            iconRects[i].bottom = iconBottom;

            iconRight = iconRight - iconSize + gap - DensityHelper.getInstance().dpToPx(3);
            // With slot i ending at R, gapRects[i] spans R-55dp to R-22dp, which is 3dp right of
            // slot i+1 (R-58dp to R-25dp). It is drawn after image i and before image i+1, so a
            // 3dp white strip shows along image i+1's right side where it overlaps image i.
            gapRects[i].left = iconRight + DensityHelper.getInstance().dpToPx(3) - iconSize;
            gapRects[i].top = iconTop;
            gapRects[i].right = gapRects[i].left + iconSize;
            gapRects[i].bottom = iconBottom;
        }

        // The prompt layout and its position are built on the first layout pass and then reused.
        if (loginInfoLayout == null) {
            loginInfoLayout = new TextLayoutBuilder()
                    .text(getResources().getString(R.string.text_home_attention_login_info))
                    .setTextColor(getResources().getColor(R.color.color_blue))
                    .setTextSize(DensityHelper.getInstance().dpToPx(13))
                    .setBold(true)
                    .setWidth(BoxApplication.displayMetrics.widthPixels)
                    .setUnderline(true)
                    .build();
        }
        if (loginInfoPosition == null) {
            // The text's right end lands at getWidth() - arrow width - 10dp, which is 5dp left of
            // the arrow's left edge. The first line's height is centred vertically in the view.
            loginInfoPosition = new PointF(
                    getWidth() - arrowDrawable.getIntrinsicWidth() - DensityHelper.getInstance().dpToPx(10) - loginInfoLayout.getLineWidth(0),
                    (getHeight() - (loginInfoLayout.getLineBottom(0) - loginInfoLayout.getLineTop(0))) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception thrown while painting is caught, and the rest of this frame is not
        // painted.
        try {
            if (iconDrawable != null) {
                iconDrawable.setBounds(iconBounds);
                iconDrawable.draw(canvas);
            }
            if (titlePosition != null && titleLayout != null) {
                canvas.save();
                canvas.translate(titlePosition.x, titlePosition.y);
                titleLayout.draw(canvas);
                canvas.restore();
            }
            if (subtitlePosition != null && subtitleLayout != null) {
                canvas.save();
                canvas.translate(subtitlePosition.x, subtitlePosition.y);
                subtitleLayout.draw(canvas);
                canvas.restore();
            }
            if (arrowDrawable != null) {
                arrowDrawable.draw(canvas);
            }
            // The prompt and the image row are exclusive; returning here skips the images.
            if (!showIcons) {
                if (loginInfoPosition != null && loginInfoLayout != null) {
                    canvas.save();
                    canvas.translate(loginInfoPosition.x, loginInfoPosition.y);
                    loginInfoLayout.draw(canvas);
                    canvas.restore();
                }
                return;
            }
            if (iconDrawables != null) {
                // Slot 0 (rightmost) is drawn first, so each later image covers the left part of
                // the one before it. No gap rect follows the last image because nothing is drawn
                // over it.
                for (int i = 0; i < iconDrawables.length; ++i) {
                    iconDrawables[i].setBounds(iconRects[i]);
                    iconDrawables[i].draw(canvas);
                    if (i < iconDrawables.length - 1) {
                        canvas.drawRoundRect(gapRects[i], gapRadius, gapRadius, mPaint);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
