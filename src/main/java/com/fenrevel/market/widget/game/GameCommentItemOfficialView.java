/*
 * A comment text view that draws an icon before its text, a small line of extra text at its
 * bottom-right, and an optional row of image thumbnails. The constructor widens the left and
 * bottom padding to reserve room for the icon and the extra text. onMeasure adds height for the
 * thumbnails, onLayout places the icon, and onDraw paints everything. setImageUrls starts one load
 * per URL, and each result fills its slot and triggers a redraw. Neither setter requests a layout.
 * onDraw passes officialText to measureText, so setOfficialText must be called before the first
 * draw.
 */
package com.fenrevel.market.widget.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.widget.text.SpanTouchTextView;

import java.util.List;

public class GameCommentItemOfficialView extends SpanTouchTextView {

    private String officialText;
    /**
     * One slot per URL; a slot stays null until its load delivers.
     */
    private Drawable[] mDrawables;
    private Drawable placeholderDrawable;
    private List<String> imageUrls;
    /**
     * Extra height added below the text when thumbnails are present.
     */
    private int bottomGap = 0;
    /**
     * Distance from the view's bottom edge to the thumbnails' bottom edge.
     */
    private int bottomOffset = 0;
    private int leftMargin = 0;
    private int itemSpacing = 0;
    /**
     * Side length of a thumbnail. It is recomputed in onMeasure and stays 0 until URLs are present
     * at measure time.
     */
    private int itemSize = 0;

    private Drawable mDrawable;
    private Paint mPaint;
    private float textY, textX;
    private int textGap;
    private int iconSpacing;

    public GameCommentItemOfficialView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDrawable = getResources().getDrawable(R.drawable.icon_official);
        iconSpacing = DensityHelper.getInstance().dpToPx(3f);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(DensityHelper.getInstance().dpToPx(10f));
        mPaint.setColor(getResources().getColor(R.color.color_text_dlg_gray));
        textGap = DensityHelper.getInstance().dpToPx(3f);

        // Left padding grows by the icon width plus spacing, and bottom padding grows by the extra
        // text size plus gap. onLayout and onDraw work back from these paddings.
        setPadding(getPaddingLeft() + mDrawable.getIntrinsicWidth() + iconSpacing,
                getPaddingTop(),
                getPaddingRight(),
                (int) (getPaddingBottom() + mPaint.getTextSize() + textGap));

        leftMargin = DensityHelper.getInstance().dpToPx(27f);
        bottomGap = DensityHelper.getInstance().dpToPx(9f);
        bottomOffset = DensityHelper.getInstance().dpToPx(29f);
        itemSpacing = DensityHelper.getInstance().dpToPx(8f);
        placeholderDrawable = getResources().getDrawable(R.color.color_bg);
    }

    public void setOfficialText(String officialText) {
        this.officialText = officialText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mDrawable.draw(canvas);
        // Right-aligns the extra text against the right padding.
        textX = getWidth() - getPaddingRight() - mPaint.measureText(officialText);
        // The ascent is negative, so subtracting it puts the top of the glyphs textGap below the
        // content bottom, inside the reserved bottom padding.
        textY = getHeight() - getPaddingBottom() + textGap - mPaint.ascent();
        canvas.drawText(officialText, textX, textY, mPaint);
        if (imageUrls != null && !imageUrls.isEmpty() && mDrawables != null) {
            for (int i = 0; i < mDrawables.length; i++) {
                // Column i starts at leftMargin + i * (itemSize + itemSpacing). For example, 30 +
                // 2 * (106 + 10) = 262 for the third thumbnail.
                int left = leftMargin + itemSpacing * i + itemSize * i;
                int top = getHeight() - bottomOffset - itemSize;
                int right = left + itemSize;
                int bottom = top + itemSize;
                Drawable drawable = mDrawables[i];
                // A slot whose load has not delivered yet is drawn with the placeholder colour
                // drawable.
                if (drawable == null) {
                    drawable = placeholderDrawable;
                }
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (imageUrls != null && !imageUrls.isEmpty()) {
            // Sizes the thumbnails so that three of them and two gaps fit between the side
            // margins. For example, (400 - 60 - 20) / 3 = 106.
            itemSize = (getMeasuredWidth() - leftMargin * 2 - itemSpacing * 2) / 3;
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + itemSize + bottomGap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect iconRect = mDrawable.getBounds();
        // Working back from the widened padding puts the icon at the original left padding.
        iconRect.left = getPaddingLeft() - mDrawable.getIntrinsicWidth() - iconSpacing;
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        // Centres the icon vertically on the first line's font height (bottom minus top), then
        // shifts it down 2 px.
        iconRect.top = (int) (getPaddingTop() + (fm.bottom - fm.top - mDrawable.getIntrinsicHeight()) / 2f) + 2;
        iconRect.right = iconRect.left + mDrawable.getIntrinsicWidth();
        iconRect.bottom = iconRect.top + mDrawable.getIntrinsicHeight();
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        if (this.imageUrls != null) {
            // Each call creates a fresh array, and the callback below ignores results meant for an
            // older array.
            mDrawables = new Drawable[this.imageUrls.size()];
            final Drawable[] requestDrawables = mDrawables;
            for (int i = 0; i < this.imageUrls.size(); i++) {
                String imageUrl = this.imageUrls.get(i);
                int offset = i;
                new ImageLoader.RequestBuilder()
                        .setContext(ViewUtils.unwrapActivity(getContext()))
                        .setModel(imageUrl)
                        .setPlaceholder(R.color.color_line)
                        .setTarget(new IndexedTarget() {
                            @Override
                            public void onIndexedImage(int index, String url, Drawable drawable) {
                                // Drops results from an earlier setImageUrls call or for a
                                // different URL. offset is the slot index captured for this
                                // request.
                                if (GameCommentItemOfficialView.this.mDrawables == requestDrawables
                                        && url.equalsIgnoreCase(imageUrl)) {
                                    GameCommentItemOfficialView.this.mDrawables[offset] = drawable;
                                    GameCommentItemOfficialView.this.invalidate();
                                }
                            }
                        }.setLabel(imageUrl)
                                .setIndex(i))
                        .start3();
            }
        }
    }
}
