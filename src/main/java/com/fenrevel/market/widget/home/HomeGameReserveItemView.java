/*
 * Paints one 86dp-wide column of a release timeline. At the top is the time text. Below it is a
 * thin line across at 40dp, with a circle or a named tag centred on that line. Then comes the
 * game's 60dp icon, and at the bottom up to two lines of game name. setTimeItem binds a bean and
 * starts the icon load, and onLayout centres the icon rect. onDraw paints from the bean and caches
 * its text layouts on the bean itself, so binding the same bean again reuses them.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.home.HomeTimeItemBean;

import util.DrawableManager;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.ui.target.IndexedTarget;
import util.PositionedLayout;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.text2.TextLayoutBuilder;

public class HomeGameReserveItemView extends View {

    private HomeTimeItemBean timeItem = null;

    /**
     * The y of the divider line; the circle or tag is centred on this line as well.
     */
    private int iconCenterY = DensityHelper.getInstance().dpToPx(40);
    /**
     * A colour resource used as a drawable; it paints the 0.5dp divider.
     */
    private Drawable dividerDrawable = getResources().getDrawable(R.color.color_line);
    private Drawable timeCircleDrawable = getResources().getDrawable(R.drawable.icon_home_time_circle);
    private Drawable defaultIconDrawable = getResources().getDrawable(R.drawable.shape_game_icon_default);
    /**
     * Null until the load for the current bean delivers. Until then, onDraw paints
     * defaultIconDrawable.
     */
    private Drawable mGameIconDrawable = null;
    private Rect iconBounds = new Rect(0, 0,
            DensityHelper.getInstance().dpToPx(60),
            DensityHelper.getInstance().dpToPx(60));

    public HomeGameReserveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to exactly 86dp whatever the parent offers; height follows the parent's
        // spec.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(DensityHelper.getInstance().dpToPx(86), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    public void setTimeItem(final HomeTimeItemBean item) {
        timeItem = item;
        // Cleared so the previous bean's icon is not shown while this bean's icon loads.
        mGameIconDrawable = null;
        final String iconUrl = timeItem.gameInfo.game.versionInfo.icon;
        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(iconUrl)
                .setTarget(new IndexedTarget<Drawable>() {
                    @Override
                    public void onIndexedImage(int index, String key, Drawable resource) {
                        // A result is applied only if its key matches this URL and the view is
                        // still bound to the same bean, so a late load from an earlier bind cannot
                        // overwrite the icon. The redraw is limited to the icon rect.
                        if (iconUrl.equals(key) && timeItem == item) {
                            mGameIconDrawable = resource;
                            invalidate(iconBounds);
                        }
                    }
                }.setIndex(0).setLabel(iconUrl))
                .setDefaultStyle()
                .start3();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Nothing is drawn until a bean is bound and the view has a width, which all the
            // centring below needs.
            if (timeItem == null || getWidth() <= 0)
                return;
            // 顶部时间信息
            canvas.save();
            if (timeItem.mTimeLayout == null) {
                // Built once per bean and centred on the width at that time, with its top at 9dp.
                // For example, an 86dp view with 40dp-wide text gives x = 23dp.
                timeItem.mTimeLayout = new PositionedLayout(
                        new TextLayoutBuilder()
                                .setTextColor(getResources().getColor(R.color.color_text_gray_light))
                                .setTextSize(DensityHelper.getInstance().dpToPx(12))
                                .text(timeItem.customPlateItem.onlineTime)
                                .setWidth(BoxApplication.displayMetrics.widthPixels)
                                .build());
                timeItem.mTimeLayout
                        .setX((getWidth() - timeItem.mTimeLayout.width) / 2.0f)
                        .setY(DensityHelper.getInstance().dpToPx(9));
            }
            timeItem.mTimeLayout.draw(canvas);
            canvas.restore();
            // 时间和游戏的分割线
            int l = 0;
            int t = iconCenterY;
            int r = getWidth();
            // The line runs across the full width, is 0.5dp thick and starts at iconCenterY.
            int b = t + DensityHelper.getInstance().dpToPx(0.5f);
            dividerDrawable.setBounds(l, t, r, b);
            dividerDrawable.draw(canvas);
            // 时间标签
            if (TextUtils.isEmpty(timeItem.customPlateItem.tagName)) {
                // With no tag name, the default circle marks the point. Otherwise the tag drawable
                // for that name is centred the same way, horizontally and on iconCenterY.
                l = (getWidth() - timeCircleDrawable.getIntrinsicWidth()) / 2;
                t = iconCenterY - timeCircleDrawable.getIntrinsicHeight() / 2;
                r = l + timeCircleDrawable.getIntrinsicWidth();
                b = t + timeCircleDrawable.getIntrinsicHeight();
                timeCircleDrawable.setBounds(l, t, r, b);
                timeCircleDrawable.draw(canvas);
            } else {
                Drawable tag = DrawableManager.getInstance().getTagDrawable(timeItem.customPlateItem.tagName);
                l = (getWidth() - tag.getIntrinsicWidth()) / 2;
                t = iconCenterY - tag.getIntrinsicHeight() / 2;
                r = l + tag.getIntrinsicWidth();
                b = t + tag.getIntrinsicHeight();
                tag.setBounds(l, t, r, b);
                tag.draw(canvas);
            }

            // 游戏图标
            if (mGameIconDrawable != null) {
                // The loaded icon replaces the placeholder in the same rect positioned by
                // onLayout.
                mGameIconDrawable.setBounds(iconBounds);
                mGameIconDrawable.draw(canvas);
            } else {
                defaultIconDrawable.setBounds(iconBounds);
                defaultIconDrawable.draw(canvas);
            }
            // 游戏名称
            canvas.save();
            if (timeItem.mGameNameLayout == null) {
                // Wrapped to the width minus 8dp on each side and cut to two lines, centred on the
                // layout's width, with its top at 126dp. For example, at 86dp the wrap width is
                // 70dp.
                timeItem.mGameNameLayout = new PositionedLayout(
                        new TextLayoutBuilder()
                                .setTextColor(getResources().getColor(R.color.color_text))
                                .setTextSize(getContext().getResources().getDimension(R.dimen.game_vertical_text_height))
                                .text(timeItem.gameInfo.game.name)
                                .setMaxLines(2)
                                .setWidth(getWidth() - DensityHelper.getInstance().dpToPx(8) * 2)
                                .build());
                timeItem.mGameNameLayout
                        .setX((getWidth() - timeItem.mGameNameLayout.width) / 2.0f)
                        .setY(DensityHelper.getInstance().dpToPx(126));
            }
            timeItem.mGameNameLayout.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The rect keeps its 60dp size and is moved to the horizontal centre with its top at 59dp.
        // For example, at 86dp width its left edge is (86 - 60) / 2 = 13dp.
        iconBounds.offsetTo(
                (getWidth() - iconBounds.width()) / 2,
                DensityHelper.getInstance().dpToPx(59));
    }
}
