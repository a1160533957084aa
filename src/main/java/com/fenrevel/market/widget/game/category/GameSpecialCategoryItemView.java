/*
 * Draws a card-style icon tile for an ad item: a padded background card, the icon content drawn by
 * the superclass, and a category badge in the bottom-right corner. bindAdItem stores the item and
 * gives it a default badge when it has none, and onDraw reads that badge from the item on every
 * pass. onMeasure turns the inherited mRatio_x/mRatio_y pair into an exact spec for one side. The
 * content-edge getters tell the superclass where the padded content area lies.
 */
package com.fenrevel.market.widget.game.category;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.RoundedCornersIconView;
import com.fenrevel.market.bean.game.ad.AdItemBean;

import util.BadgeBuilder;
import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.DensityHelper;

public class GameSpecialCategoryItemView extends RoundedCornersIconView {

    private Drawable backgroundDrawable = null;
    private Rect padding = new Rect();

    private Drawable extraDrawable = null;
    private AdItemBean adItem = null;

    public GameSpecialCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The drawable's own padding is read here once; drawBackground uses it to push the card
        // edges outward past the view's padding.
        this.backgroundDrawable = getResources().getDrawable(R.drawable.icon_shape_card_bg);
        backgroundDrawable.getPadding(padding);
    }

    @Override
    public void drawBackground(Canvas canvas) {
        // Each edge moves out by the drawable's padding, so the card's inner area lines up with
        // the view's content; e.g. paddingLeft 12 and a drawable left padding of 4 put the card's
        // left edge at 8.
        int left = getPaddingLeft() - padding.left;
        int top = getPaddingTop() - padding.top;
        int right = getWidth() - getPaddingRight() + padding.right;
        int bottom = getHeight() - getPaddingBottom() + padding.bottom;
        backgroundDrawable.setBounds(left, top, right, bottom);
        backgroundDrawable.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (adItem != null && adItem.mCategoryDrawable != null) {
            // The badge keeps its intrinsic size and sits flush with the bottom-right corner of
            // the padded area; with width 200, paddingRight 10 and a badge 40 wide it spans 150 to
            // 190.
            int left = getWidth() - getPaddingRight() - adItem.mCategoryDrawable.getIntrinsicWidth();
            int top = getHeight() - getPaddingBottom() - adItem.mCategoryDrawable.getIntrinsicHeight();
            int right = left + adItem.mCategoryDrawable.getIntrinsicWidth();
            int bottom = top + adItem.mCategoryDrawable.getIntrinsicHeight();
            adItem.mCategoryDrawable.setBounds(left, top, right, bottom);
            adItem.mCategoryDrawable.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int realHeight = getRealWidth(heightSpecSize - getPaddingTop() - getPaddingBottom()) + getPaddingLeft() + getPaddingRight();
        int realWidth = getRealHeight(totalWidth) + getPaddingTop() + getPaddingBottom();

        // A spec is rewritten only when both ratio parts are positive: an exact width fixes the
        // height to realWidth, an exact height fixes the width to realHeight, and with neither
        // exact the height is still fixed from the width.
        if (mRatio_y > 0 && mRatio_x > 0) {
            if (widthSpecMode == MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY);
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY);
            }
        }

        // clear the ratio so the parent measures with the specs computed above
        int originRatioX = mRatio_x;
        int originRatioY = mRatio_y;
        mRatio_x = 0;
        mRatio_y = 0;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Restored afterwards so later passes still see the ratio.
        mRatio_x = originRatioX;
        mRatio_y = originRatioY;
    }

    @Override
    public int getContentLeft() {
        return getPaddingLeft();
    }

    @Override
    public int getContentTop() {
        return getPaddingTop();
    }

    @Override
    public int getContentRight() {
        return getWidth() - getPaddingRight();
    }

    @Override
    public int getContentBottom() {
        return getHeight() - getPaddingBottom();
    }

    public void bindAdItem(AdItemBean item) {
        this.adItem = item;

        // The default badge is created only when the item has none and is stored on the item
        // itself, so rebinding the same item reuses it; its size is 43 by 17 dp converted to
        // pixels.
        if (item.mCategoryDrawable == null) {
            this.adItem.mCategoryDrawable = new BadgeBuilder()
                    .setTextLayout(new TextLayoutBuilder().build())
                    .setWidth(DensityHelper.getInstance().dpToPx(43.0f))
                    .setHeight(DensityHelper.getInstance().dpToPx(17.0f));
        }
    }
}
