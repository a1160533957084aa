/*
 * Draws one ad card entirely on the canvas: a frame drawable, a banner kept at a fixed 162:91
 * aspect ratio, and a bold title centred below the banner. onMeasure sizes the banner from the
 * width it is given and writes the title baseline into the bound AdItemBean, so setAdItem has to
 * be called before the first measure. setAdItem starts an asynchronous rounded-corner image load
 * only when the bean has no cached banner yet. The loaded drawable is stored on the bean itself,
 * so another view bound to the same bean reuses it.
 */
package com.fenrevel.market.widget.game.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewUtils;

public class AdItemView extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect bannerBounds = new Rect();
    /**
     * Banner aspect ratio as width (x) to height (y); onMeasure divides by x.
     */
    private Point bannerRatio = new Point(162, 91);
    private Drawable defaultBanner = null;
    private AdItemBean adItem = null;
    
    private Drawable frameDrawable = null;
    private Rect framePadding = new Rect();

    public AdItemView(Context context) {
        super(context);

        setPadding(
                DensityHelper.getInstance().dpToPx(5.0F),
                DensityHelper.getInstance().dpToPx(8.0F),
                DensityHelper.getInstance().dpToPx(5.0F),
                DensityHelper.getInstance().dpToPx(18.0F)
        );

        // Left and top come from the padding set just above; right and bottom are filled in by
        // onMeasure.
        bannerBounds.set(getPaddingLeft(), getPaddingTop(), 0, 0);
        defaultBanner = getResources().getDrawable(R.drawable.shape_icon_rounded_corners);

        mPaint.setTextSize(DensityHelper.getInstance().dpToPx(15.0F));
        mPaint.setFakeBoldText(true);
        mPaint.setColor(getResources().getColor(R.color.color_text));

        setBackgroundResource(R.drawable.drawable_selector_transparent);

        frameDrawable = getResources().getDrawable(R.drawable.icon_game_editor_bg);
        // The frame's own padding says how far the frame reaches outside the banner on each side.
        frameDrawable.getPadding(framePadding);
    }

    public void setAdItem(AdItemBean adItem) {
        this.adItem = adItem;

        // 下载图片
        if (adItem.bannerDrawable == null) {
            // The image is loaded only when the bean has no banner drawable; the result is cached
            // on the bean.
            new ImageLoader.RequestBuilder()
                    .setContext(ViewUtils.unwrapActivity(getContext()))
                    .setModel(adItem.getBanner())
                    .setRoundedCorners(8.0F)
                    .setTarget(new IndexedTarget() {
                        @Override
                        public void onIndexedImage(int position, String model, Drawable drawable) {
                            // A result is used only when its model still matches the bean's banner
                            // (ignoring case). Only the banner rectangle is invalidated.
                            if (adItem.getBanner().equalsIgnoreCase(model)) {
                                adItem.bannerDrawable = drawable;
                                AdItemView.this.invalidate(AdItemView.this.bannerBounds);
                            }
                        }
                    }.setLabel(adItem.getBanner()))
                    .start3();
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制边框
        int left = bannerBounds.left - framePadding.left;
        int top = bannerBounds.top - framePadding.top;
        int right = bannerBounds.right + framePadding.right;
        int bottom = bannerBounds.bottom + framePadding.bottom;
        frameDrawable.setBounds(left, top, right, bottom);
        frameDrawable.draw(canvas);

        // 绘制图片
        if (adItem == null || adItem.bannerDrawable == null) {
            defaultBanner.setBounds(bannerBounds);
            defaultBanner.draw(canvas);
        } else {
            adItem.bannerDrawable.setBounds(bannerBounds);
            adItem.bannerDrawable.draw(canvas);
        }

        // 绘制文字
        if (this.adItem != null) {
            // A stored x of 0 means the centred position has not been computed yet; once computed,
            // it is cached on the bean and reused on later draws.
            if (this.adItem.mTextPosition.x == 0) {
                float x = (getWidth() - mPaint.measureText(adItem.title)) / 2;
                this.adItem.mTextPosition.x = x;
            }

            canvas.drawText(adItem.title, adItem.mTextPosition.x, adItem.mTextPosition.y, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // With a width of 360 px and side padding of 5 px, the banner spans 5 to 355, a width of
        // 350. Its height is 350 * 91 / 162 = 196 (integer division), so with a top padding of 8
        // the bottom is 204.
        bannerBounds.right = width - getPaddingRight();
        bannerBounds.bottom = getPaddingTop() + bannerBounds.width() * bannerRatio.y / bannerRatio.x;

        // 设置文字
        adItem.mTextPosition.y = bannerBounds.bottom + DensityHelper.getInstance().dpToPx(13.0F) - mPaint.ascent();

        // Total height is both paddings, plus the 13dp gap, the banner height, the text ascent and
        // half of the descent.
        setMeasuredDimension(
                width,
                (int) (getPaddingTop() + getPaddingBottom() + DensityHelper.getInstance().dpToPx(13.0F) + bannerBounds.height() - mPaint.ascent() + mPaint.descent() / 2)
        );
    }

}
