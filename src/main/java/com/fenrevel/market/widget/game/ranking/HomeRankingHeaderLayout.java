/*
 * Draws a three-slot ranking header. Slot 0 sits in the centre with a higher crown and a larger
 * icon, slot 1 sits to its left and slot 2 to its right, and each slot has a background plate, a
 * crown, a rounded icon with corner flags, a size or date line, a shortened bold name and a child
 * download button. onMeasure fixes the height, onLayout computes every bound, hit rectangle and
 * text baseline, and onDraw paints from those cached values. bindItem fills one slot and starts an
 * asynchronous icon load that later repaints only that icon's rectangle.
 */
package com.fenrevel.market.widget.game.ranking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.PressFeedback;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.game.GameIconView;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

public class HomeRankingHeaderLayout extends ViewGroup {
    /**
     * Length of every per-slot array below; each array is indexed by slot, where 0 is the centre,
     * 1 is the left and 2 is the right.
     */
    public static final int MAX = 3;

    private GameInfoAndTagBean[] gameBeans = new GameInfoAndTagBean[MAX];
    private Drawable[] bgDrawables = new Drawable[MAX];
    private Drawable[] crownDrawables = new Drawable[MAX];
    private int[] crownTops = new int[MAX];
    private Drawable[] iconDrawables = new Drawable[MAX];
    private Rect[] iconRects = {new Rect(), new Rect(), new Rect()};
    private int[] iconSizes = new int[MAX];
    private Rect[] itemRects = {new Rect(), new Rect(), new Rect()};
    private PointF[] namePoints = {new PointF(), new PointF(), new PointF()};
    private PointF[] sizePoints = {new PointF(), new PointF(), new PointF()};
    private int[] textMargins = new int[MAX];
    private String[] sizeTexts = new String[MAX];
    private String[] shortNames = new String[MAX];
    /**
     * Set in onLayout to span a slot's full width from the top of the view down to the bottom
     * padding, so touches on the crown or icon above the plate also select that slot.
     */
    private RectF[] itemHitRects = {new RectF(), new RectF(), new RectF()};
    private Drawable[] typeFlags = new Drawable[MAX];
    private Drawable[] speedFlags = new Drawable[MAX];
    private Drawable[] giftFlags = new Drawable[MAX];

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int iconTopMargin = 0;
    private int nameBottomMargin = 0;
    private int nameOffset = 0;
    private int nameTextSize = 0;
    private int sizeTextSize = 0;
    private Drawable itemBackground = null;

    public HomeRankingHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        itemBackground = getResources().getDrawable(R.drawable.icon_home_ranking_item_bg);

        bgDrawables[0] = getResources().getDrawable(R.drawable.icon_home_ranking_bg_1);
        bgDrawables[1] = getResources().getDrawable(R.drawable.icon_home_ranking_bg_2);
        bgDrawables[2] = getResources().getDrawable(R.drawable.icon_home_ranking_bg_3);

        crownDrawables[0] = getResources().getDrawable(R.drawable.icon_home_ranking_crown_1);
        crownDrawables[1] = getResources().getDrawable(R.drawable.icon_home_ranking_crown_2);
        crownDrawables[2] = getResources().getDrawable(R.drawable.icon_home_ranking_crown_3);

        // Slot 0's crown starts 16dp higher than the side crowns and its icon is 60dp rather than
        // 52dp, which makes the centre slot stand out.
        crownTops[0] = DensityHelper.getInstance().dpToPx(13.0F);
        crownTops[1] = DensityHelper.getInstance().dpToPx(29.0F);
        crownTops[2] = DensityHelper.getInstance().dpToPx(29.0F);

        iconSizes[0] = DensityHelper.getInstance().dpToPx(60.0F);
        iconSizes[1] = DensityHelper.getInstance().dpToPx(52.0F);
        iconSizes[2] = DensityHelper.getInstance().dpToPx(52.0F);

        iconTopMargin = DensityHelper.getInstance().dpToPx(4.0F);
        nameBottomMargin = DensityHelper.getInstance().dpToPx(13.0F);
        nameOffset = DensityHelper.getInstance().dpToPx(8.0F);
        nameTextSize = DensityHelper.getInstance().dpToPx(13.0F);
        sizeTextSize = DensityHelper.getInstance().dpToPx(12.0F);

        for (int i = 0; i < MAX; i++) {
            // Each slot shows this placeholder until its icon load delivers a drawable.
            iconDrawables[i] = getResources().getDrawable(R.drawable.shape_game_icon_default);
        }

        // Gap between the top of a slot's download button and the descent of its size text, larger
        // for the centre slot.
        textMargins[0] = DensityHelper.getInstance().dpToPx(10.0F);
        textMargins[1] = DensityHelper.getInstance().dpToPx(6.0F);
        textMargins[2] = DensityHelper.getInstance().dpToPx(6.0F);
        mPaint.setColor(getResources().getColor(R.color.color_common_white));

        new PressFeedback.Builder(this)
                .setCallback(new PressFeedback.PressCallback() {
                    @Override
                    public int hitTest(float x, float y) {
                        // The first slot whose rectangle contains the touch point wins; the
                        // rectangles are only valid after onLayout has run.
                        for (int i = 0; i < MAX; i++) {
                            if (itemHitRects[i].contains(x, y)) {
                                return i;
                            }
                        }
                        return super.hitTest(x, y);
                    }

                    @Override
                    public void onItemPressed(int position) {
                        // Any position outside the arrays is ignored, and so is a slot that has
                        // not been bound yet.
                        if (position < gameBeans.length && position >= 0) {
                            GameInfoAndTagBean gameInfoBean = gameBeans[position];
                            if (gameInfoBean != null) {
                                GameNavigator.openGameDetailDefault(ViewUtils.unwrapActivity(getContext()),
                                        String.valueOf(gameInfoBean.game.id));
                            }
                        }
                    }
                })
                .setClickable(true)
                .build();
    }

    /**
     * Requires position in 0..MAX-1 and a GameDownloadHorizontalIBtn as the child at that index;
     * bean.game and its versionInfo are dereferenced without checks. All three flags are
     * recomputed on every bind, so a flag from a previous bean is cleared to null when it no
     * longer applies.
     */
    public void bindItem(GameInfoAndTagBean bean, int position) {
        speedFlags[position] = bean.isSpeed() ? getResources().getDrawable(R.drawable.icon_game_speed_flag) : null;
        // appType 3: mod, appType 4: bt
        typeFlags[position] = bean.game.appType == 3 ? getResources().getDrawable(R.drawable.icon_game_mod_flag) : bean.game.appType == 4 ? getResources().getDrawable(R.drawable.icon_game_bt_flag) : null;
        giftFlags[position] = bean.gift > 0 ? getResources().getDrawable(R.drawable.icon_game_gift_flag) : null;
        gameBeans[position] = bean;
        // Clears the cached short name and both x positions so that onDraw shortens and re-centres
        // the new texts.
        shortNames[position] = null;
        sizePoints[position].x = 0;
        namePoints[position].x = 0;
        ((GameDownloadHorizontalIBtn) getChildAt(position)).bindGameInfo(bean.game, false, 2);
        // Reserved games show the formatted open-test date in place of the file size.
        if (bean.game.versionInfo.isReserve()) {
            sizeTexts[position] = DateFormatter.formatOpenTestDate(bean.game.versionInfo.bespeakTime);
        } else {
            sizeTexts[position] = FileUtils.formatSize(bean.game.versionInfo.fileSize);
        }
        // The load is asynchronous, so the previous icon drawable stays visible until the callback
        // replaces it.
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(getContext()))
                .setModel(bean.game.versionInfo.icon)
                .setRoundedCorners(8f)
                .setTarget(
                        new IndexedTarget() {
                            @Override
                            public void onIndexedImage(int position, String url, Drawable drawable) {
                                // The position here is the index stored through setIndex, so a
                                // late callback writes into the slot it was started for.
                                iconDrawables[position] = drawable;
                                // Only the icon's area is repainted; iconRects are filled in
                                // onLayout.
                                HomeRankingHeaderLayout.this.invalidate(iconRects[position]);
                            }
                        }.setIndex(position)
                                .setLabel(bean.game.versionInfo.icon)
                )
                .start3();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        // The bottom is the full height, not height minus padding, so the shared background also
        // covers the bottom padding.
        int bottom = getHeight();

        itemBackground.setBounds(left, top, right, bottom);
        itemBackground.draw(canvas);

        for (int i = 0; i < MAX; i++) {
            GameInfoAndTagBean bean = gameBeans[i];

            Drawable bgDrawable = bgDrawables[i];
            Drawable crownDrawable = crownDrawables[i];
            // These bounds come from onLayout; until it runs they are empty and nothing visible is
            // drawn.
            bgDrawable.draw(canvas);
            crownDrawable.draw(canvas);

            Rect iconRect = iconRects[i];

            // 游戏图标
            Drawable iconDrawable = iconDrawables[i];
            if (iconDrawable != null) {
                iconDrawable.setBounds(iconRect);
                iconDrawable.draw(canvas);
            }

            // Flag corners: the type flag goes top-right, the speed flag bottom-right and the gift
            // flag top-left, each sized by GameIconView's scaled dimensions.
            if (typeFlags[i] != null) {
                typeFlags[i].setBounds(iconRect.right - GameIconView.scaledWidth(typeFlags[i]), iconRect.top, iconRect.right, iconRect.top + GameIconView.scaledHeight(typeFlags[i]));
                typeFlags[i].draw(canvas);
            }

            if (speedFlags[i] != null) {
                speedFlags[i].setBounds(iconRect.right - GameIconView.scaledWidth(speedFlags[i]), iconRect.bottom - GameIconView.scaledHeight(speedFlags[i]), iconRect.right, iconRect.bottom);
                speedFlags[i].draw(canvas);
            }

            if (giftFlags[i] != null) {
                giftFlags[i].setBounds(iconRect.left, iconRect.top, iconRect.left + GameIconView.scaledWidth(giftFlags[i]), iconRect.top + GameIconView.scaledHeight(giftFlags[i]));
                giftFlags[i].draw(canvas);
            }

            // Unbound slots still show their plate, crown and placeholder icon, but no text.
            if (bean == null) {
                continue;
            }
            // 底部文字
            String sizeText = sizeTexts[i];
            // An empty size text skips the name as well, because the loop moves on to the next
            // slot.
            if (TextUtils.isEmpty(sizeText)) {
                continue;
            }
            // The size line is regular and the name is bold; the paint is shared, so both size and
            // weight are set before each text.
            mPaint.setTextSize(sizeTextSize);
            mPaint.setFakeBoldText(false);
            PointF sizePoint = sizePoints[i];
            // x == 0 marks "not yet centred". The centred x is computed from the text measured
            // after each bind or layout and is then kept.
            if (sizePoint.x == 0) {
                sizePoint.x = bgDrawable.getBounds().left + (bgDrawable.getBounds().width() - mPaint.measureText(sizeText)) / 2;
            }
            canvas.drawText(sizeText, sizePoint.x, sizePoint.y, mPaint);

            // 文字
            if (TextUtils.isEmpty(shortNames[i])) {
                String name = bean.game.name;
                // The short name is at most four characters followed by "...", which is added even
                // to short names. For example, "Abcdefg" becomes "Abcd..." and "Abc" becomes
                // "Abc...". It is computed once per bind.
                if (name.length() > 4) {
                    name = name.substring(0, 4);
                }
                shortNames[i] = name + "...";
            }
            String name = shortNames[i];
            mPaint.setTextSize(nameTextSize);
            mPaint.setFakeBoldText(true);
            PointF namePoint = namePoints[i];
            if (namePoint.x == 0) {
                namePoint.x = bgDrawable.getBounds().left + (bgDrawable.getBounds().width() - mPaint.measureText(name)) / 2;
            }
            canvas.drawText(name, namePoint.x, namePoint.y, mPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 背景
        int bgDrawableLeft = (getWidth() - bgDrawables[0].getIntrinsicWidth()) / 2;
        int bgDrawableTop = getHeight() - getPaddingBottom() - bgDrawables[0].getIntrinsicHeight();
        bgDrawables[0].setBounds(bgDrawableLeft, bgDrawableTop, bgDrawableLeft + bgDrawables[0].getIntrinsicWidth(), bgDrawableTop + bgDrawables[0].getIntrinsicHeight());
        // Hit rectangles start at y 0 instead of the plate top, so they cover everything in the
        // slot's column.
        itemHitRects[0].set(bgDrawableLeft, 0, bgDrawableLeft + bgDrawables[0].getIntrinsicWidth(), getHeight() - getPaddingBottom());

        bgDrawableLeft = bgDrawableLeft - bgDrawables[1].getIntrinsicWidth();
        bgDrawableTop = getHeight() - getPaddingBottom() - bgDrawables[1].getIntrinsicHeight();
        bgDrawables[1].setBounds(bgDrawableLeft, bgDrawableTop, bgDrawableLeft + bgDrawables[1].getIntrinsicWidth(), bgDrawableTop + bgDrawables[1].getIntrinsicHeight());
        itemHitRects[1].set(bgDrawableLeft, 0, bgDrawableLeft + bgDrawables[1].getIntrinsicWidth(), getHeight() - getPaddingBottom());

        // This equals plate 0's left plus its width, that is its right edge, because the earlier
        // subtraction of plate 1's width is added back.
        bgDrawableLeft = bgDrawableLeft + bgDrawables[0].getIntrinsicWidth() + bgDrawables[1].getIntrinsicWidth();
        bgDrawableTop = getHeight() - getPaddingBottom() - bgDrawables[2].getIntrinsicHeight();
        bgDrawables[2].setBounds(bgDrawableLeft, bgDrawableTop, bgDrawableLeft + bgDrawables[2].getIntrinsicWidth(), bgDrawableTop + bgDrawables[2].getIntrinsicHeight());
        itemHitRects[2].set(bgDrawableLeft, 0, bgDrawableLeft + bgDrawables[2].getIntrinsicWidth(), getHeight() - getPaddingBottom());

        // 皇冠
        int crownDrawableLeft = (getWidth() - crownDrawables[0].getIntrinsicWidth()) / 2;
        int crownDrawableTop = crownTops[0];
        crownDrawables[0].setBounds(crownDrawableLeft, crownDrawableTop, crownDrawableLeft + crownDrawables[0].getIntrinsicWidth(), crownDrawableTop + crownDrawables[0].getIntrinsicHeight());

        crownDrawableLeft = (bgDrawables[1].getBounds().width() - crownDrawables[1].getIntrinsicWidth()) / 2 + bgDrawables[1].getBounds().left;
        crownDrawableTop = crownTops[1];
        crownDrawables[1].setBounds(crownDrawableLeft, crownDrawableTop, crownDrawableLeft + crownDrawables[1].getIntrinsicWidth(), crownDrawableTop + crownDrawables[1].getIntrinsicHeight());

        crownDrawableLeft = (bgDrawables[2].getBounds().width() - crownDrawables[2].getIntrinsicWidth()) / 2 + bgDrawables[2].getBounds().left;
        crownDrawableTop = crownTops[2];
        crownDrawables[2].setBounds(crownDrawableLeft, crownDrawableTop, crownDrawableLeft + crownDrawables[2].getIntrinsicWidth(), crownDrawableTop + crownDrawables[2].getIntrinsicHeight());

        // icons sit right below their crowns
        iconRects[0].left = (getWidth() - iconSizes[0]) / 2;
        iconRects[0].top = crownDrawables[0].getBounds().bottom + iconTopMargin;
        iconRects[0].right = iconRects[0].left + iconSizes[0];
        iconRects[0].bottom = iconRects[0].top + iconSizes[0];

        iconRects[1].left = bgDrawables[1].getBounds().left + (bgDrawables[1].getBounds().width() - iconSizes[1]) / 2;
        iconRects[1].top = crownDrawables[1].getBounds().bottom + iconTopMargin;
        iconRects[1].right = iconRects[1].left + iconSizes[1];
        iconRects[1].bottom = iconRects[1].top + iconSizes[1];

        iconRects[2].left = bgDrawables[2].getBounds().left + (bgDrawables[2].getBounds().width() - iconSizes[2]) / 2;
        iconRects[2].top = crownDrawables[2].getBounds().bottom + iconTopMargin;
        iconRects[2].right = iconRects[2].left + iconSizes[2];
        iconRects[2].bottom = iconRects[2].top + iconSizes[2];

        // The size-text metrics must be set before ascent and descent are read below, because both
        // baselines are derived from them.
        mPaint.setTextSize(sizeTextSize);
        // Child i is paired with slot i, so the layout relies on the child order matching the slot
        // order.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemRects[i].left = bgDrawables[i].getBounds().left + (bgDrawables[i].getBounds().width() - child.getMeasuredWidth()) / 2;
            // Each button's bottom sits nameBottomMargin (13dp) above the bottom padding, centred
            // on its plate.
            itemRects[i].top = getHeight() - getPaddingBottom() - nameBottomMargin - child.getMeasuredHeight();
            itemRects[i].right = itemRects[i].left + child.getMeasuredWidth();
            itemRects[i].bottom = itemRects[i].top + child.getMeasuredHeight();
            child.layout(itemRects[i].left, itemRects[i].top, itemRects[i].right, itemRects[i].bottom);
            // Zeroing x makes onDraw centre the text again against the new plate bounds.
            sizePoints[i].x = 0;
            namePoints[i].x = 0;

            // Places the size baseline so that its descenders end textMargins[i] above the button
            // top.
            sizePoints[i].y = itemRects[i].top - textMargins[i] - mPaint.descent();
            // ascent is negative, so the name baseline sits one size-line height (descent minus
            // ascent) plus nameOffset above the size baseline; for example ascent -11 and descent
            // 3 with an 8px offset put it 22px higher.
            namePoints[i].y = sizePoints[i].y + mPaint.ascent() - mPaint.descent() - nameOffset;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded; the view is always exactly its minimum height, so
        // that minimum must be set for anything to show.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(ViewCompat.getMinimumHeight(this), MeasureSpec.EXACTLY);
        // Records the measured size from the rewritten height spec before the children are
        // measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured against the forced height spec and their own layout params;
            // onLayout reads the measured sizes to centre them.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }
}
