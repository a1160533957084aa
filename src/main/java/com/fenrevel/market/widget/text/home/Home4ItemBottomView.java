/*
 * Draws one home-list row by hand: a cover picture in a 69dp strip on the left, a shading overlay
 * on the strip's bottom-right corner, a right-aligned arrow, a one-line title and a one-line
 * description between picture and arrow, and a thin line along the top. bindItem starts an
 * asynchronous image load whose callback stores the picture and redraws. It also clears the cached
 * text layouts so that onDraw rebuilds them for the new text. onLayout must run before onDraw,
 * since drawing uses the strip height and the arrow and shader bounds it sets.
 */
package com.fenrevel.market.widget.text.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.CustomPlateItemBean;

import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

public class Home4ItemBottomView extends View {

    private int mPaddingLeft = DensityHelper.getInstance().dpToPx(13f);
    private int mPaddingTop = DensityHelper.getInstance().dpToPx(12f);
    private int mPaddingRight = DensityHelper.getInstance().dpToPx(11f);

    /**
     * Picture strip. Its right edge is fixed at 69dp, and onLayout sets its bottom to the view
     * height.
     */
    private Rect clipRect = new Rect(0, 0, DensityHelper.getInstance().dpToPx(69f), 0);
    private Drawable defaultCover;
    private Drawable pictureDrawable;
    private Drawable shaderDrawable;
    private Drawable arrowDrawable;
    private Drawable lineDrawable;
    private Layout titleLayout;
    private SpannableStringBuilder titleText = new SpannableStringBuilder();
    private Layout descLayout;
    private String description;
    /**
     * Top of the description layout, cached with descLayout and recomputed each time that layout
     * is rebuilt.
     */
    private float descY;

    public Home4ItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        defaultCover = getResources().getDrawable(R.drawable.shape_home_4_item_bottom_cover_default);
        shaderDrawable = getResources().getDrawable(R.drawable.icon_home_4_item_shader);
        arrowDrawable = getResources().getDrawable(R.drawable.icon_arrow_right_black);
        lineDrawable = getResources().getDrawable(R.color.color_line);
    }

    public void bindItem(CustomPlateItemBean itemBean) {
        // 图片
        String iconUrl = itemBean.pictureUrl;
        // 标题
        String titleText = itemBean.title;
        // 描述
        String descText = itemBean.descr;

        // 加载图片
        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(iconUrl)
                .setTarget(new IndexedTarget() {
                    @Override
                    public void onIndexedImage(int index, String url, Drawable drawable) {
                        // 显示
                        pictureDrawable = drawable;
                        // Runs when the loader delivers the image; until the first delivery onDraw
                        // shows defaultCover.
                        invalidate();
                    }
                }.setLabel(iconUrl).setIndex(0))
                .setRoundedCorners(8f)
                .setPlaceholder(R.color.color_gray) // 默认图
                .start3();

        // The text is copied into the existing builder, so titleText stays the same object that
        // the title layout is built from.
        this.titleText.replace(0, this.titleText.length(), titleText);
        this.description = descText;
        // With the layouts nulled, onDraw builds them again with the new text and the current
        // width.
        titleLayout = null;
        descLayout = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // 绘制图片
            if (pictureDrawable != null) {
                canvas.save();
                canvas.clipRect(clipRect, Region.Op.INTERSECT);
                int left = 0;
                // The picture is anchored bottom-left at its intrinsic size, and the clip cuts off
                // anything wider than the strip.
                int top = getHeight() - pictureDrawable.getIntrinsicHeight();
                int right = left + pictureDrawable.getIntrinsicWidth();
                int bottom = top + pictureDrawable.getIntrinsicHeight();
                pictureDrawable.setBounds(left, top, right, bottom);
                pictureDrawable.draw(canvas);
                canvas.restore();
            } else {
                defaultCover.setBounds(clipRect);
                defaultCover.draw(canvas);
            }

            // 绘制装饰
            shaderDrawable.draw(canvas);

            // 绘制箭头
            arrowDrawable.draw(canvas);

            // Text layouts need a positive width, so before a real size is known only the picture,
            // shader and arrow are drawn.
            if (getWidth() <= 0) return;

            // 绘制标题
            canvas.save();
            if (titleLayout == null) {
                // Width is what is left between picture and arrow. With a 600px view, a 140px
                // strip, 26px padding and a 20px arrow, the text gets 600 - 140 - 52 - 20 = 388px,
                // and longer text ends in an ellipsis.
                titleLayout = new TextLayoutBuilder()
                        .setTextColor(getResources().getColor(R.color.color_text))
                        .setTextSize(DensityHelper.getInstance().dpToPx(14f))
                        .setWidth(getWidth() - clipRect.width() - mPaddingLeft * 2 - arrowDrawable.getBounds().width())
                        .setBold(true)
                        .setEllipsizeEnd(true)
                        .setMaxLines(1)
                        .text(titleText)
                        .build();
            }
            canvas.translate(clipRect.right + mPaddingLeft, mPaddingTop);
            titleLayout.draw(canvas);
            canvas.restore();

            // 绘制描述
            canvas.save();
            if (descLayout == null) {
                descLayout = new TextLayoutBuilder()
                        .setTextColor(getResources().getColor(R.color.color_text_gray_light))
                        .setTextSize(DensityHelper.getInstance().dpToPx(12f))
                        .setWidth(getWidth() - clipRect.width() - mPaddingLeft * 2 - arrowDrawable.getBounds().width())
                        .text(description)
                        .setMaxLines(1)
                        .setEllipsizeEnd(true)
                        .build();

                // ascent() is negative, so the layout top sits above the line mPaddingTop up from
                // the bottom. With a 200px height, 36px padding and an ascent of -30, descY is
                // 134.
                descY = getHeight() - mPaddingTop + descLayout.getPaint().ascent();
            }
            canvas.translate(clipRect.right + mPaddingLeft, descY);
            descLayout.draw(canvas);
            canvas.restore();

            // 绘制底线
            int right = getWidth();
            // The line spans the full width at the top and is 0.5dp tall; the color resource gives
            // a plain color drawable.
            int bottom = 0 + DensityHelper.getInstance().dpToPx(0.5f);
            lineDrawable.setBounds(0, 0, right, bottom);
            lineDrawable.draw(canvas);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        clipRect.bottom = getHeight();

        // 箭头右对齐
        left = getWidth() - mPaddingRight - arrowDrawable.getIntrinsicWidth();
        // The arrow sits mPaddingRight from the right edge, centred vertically. The method's
        // parameters are reused as scratch bounds after the base layout has run.
        top = (getHeight() - arrowDrawable.getIntrinsicHeight()) / 2;
        right = left + arrowDrawable.getIntrinsicWidth();
        bottom = top + arrowDrawable.getIntrinsicHeight();
        arrowDrawable.setBounds(left, top, right, bottom);

        // 阴影
        left = clipRect.right - shaderDrawable.getIntrinsicWidth();
        // The shader's bottom-right corner meets the strip's bottom-right corner.
        top = clipRect.bottom - shaderDrawable.getIntrinsicHeight();
        right = left + shaderDrawable.getIntrinsicWidth();
        bottom = top + shaderDrawable.getIntrinsicHeight();
        shaderDrawable.setBounds(left, top, right, bottom);
    }
}
