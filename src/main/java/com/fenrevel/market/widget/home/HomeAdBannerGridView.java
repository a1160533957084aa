/*
 * Lays out ad banners in a two-column grid, sized by a fixed 161:77 ratio, and opens an ad's
 * action when its banner is tapped. setAdItems copies the list, starts a load for each banner the
 * bean does not already hold, and asks for a new layout. onMeasure derives the cell size and the
 * total height from the row count. getItemRect turns an index into a cached cell rect, and both
 * onDraw and the press hit test use it. The loaded drawable is stored on each AdItemBean, so
 * binding the same beans again reuses it.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.PressFeedback;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdBannerGridView extends View {
    // 显示列数
    private static final int COLUMN_COUNT = 2;

    // 每一项的宽高比
    private int ratioWidth = 161;
    /**
     * onMeasure turns this ratio into itemSize, so a cell 161 pixels wide is 77 pixels tall.
     */
    private int ratioHeight = 77;

    // 每个的大小
    private Point itemSize = new Point();

    // 广告位图
    private List<AdItemBean> adItems = new ArrayList<>();
    /**
     * Cell rects keyed by item index, filled lazily by getItemRect once the view has a width.
     */
    private SparseArray<Rect> itemRects = new SparseArray<>();

    // 默认图
    private Drawable defaultIcon = null;

    // 点击的位置
    private int pressedIndex = -1;

    public HomeAdBannerGridView(final Context context) {
        super(context);

        // 内边距
        int padding = DensityHelper.getInstance().dpToPx(13.0F);
        setPadding(padding, DensityHelper.getInstance().dpToPx(19.0F),
                padding, DensityHelper.getInstance().dpToPx(14.0F));

        // 默认图
        defaultIcon = getResources().getDrawable(R.drawable.shape_game_icon_default);

        // 处理点击
        new PressFeedback.Builder(this)
                .setCallback(new PressFeedback.PressCallback() {
                    @Override
                    public int hitTest(float x, float y) {
                        // 判断点击的位置
                        for (int i = 0 ; i < adItems.size() ; i++) {
                            // Every item is checked and the last rect holding the point wins. With
                            // no hit, the current pressedIndex is returned, which is -1 after
                            // release.
                            Rect itemRect = getItemRect(i);
                            if (itemRect.contains((int)x, (int)y)) {
                                pressedIndex = i;
                            }
                        }
                        return pressedIndex;
                    }

                    @Override
                    public void onItemPressed(int position) {
                        try {
                            // 跳转
                            AdItemBean adItem = adItems.get(position);
                            // The position comes from hitTest. Failures such as an index outside
                            // the list are printed and swallowed, so a tap cannot crash the view.
                            AdItemBean.checkAdItemAction(context, adItem);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void release() {
                        // Clearing the index makes the next onDraw drop the pressed tint.
                        pressedIndex = -1;
                    }
                })
                .setClickable(true)
                .build();
    }

    // 设置图片列表
    public void setAdItems(final List<AdItemBean> items) {
        adItems.clear();
        // The view keeps its own list, so later changes to the caller's list do not change the
        // grid.
        adItems.addAll(items);

        // 加载图片
        for (int i = 0 ; i < items.size() ; i++) {
            final AdItemBean adItem = items.get(i);
            // A bean that already holds its drawable is not requested again, because the bean
            // serves as the image cache.
            if (adItem.bannerDrawable == null) {
                // 加载图片
                new ImageLoader.RequestBuilder()
                        .setContext(ViewUtils.unwrapActivity(getContext()))
                        .setModel(adItem.getBanner())
                        .setTarget(new IndexedTarget() {
                            @Override
                            public void onIndexedImage(int position, String url, Drawable drawable) {
                                // The URL check keeps a result that belongs to another banner off
                                // this bean. Only this cell is redrawn.
                                if (adItem.getBanner().equalsIgnoreCase(url)) {
                                    adItem.bannerDrawable = drawable;
                                    invalidate(getItemRect(position));
                                }
                            }
                        }.setIndex(i).setLabel(adItem.getBanner()))
                        .start3();
            }
        }
        // The height follows the number of rows, so measure and draw again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);

        // 绘制图片列表
        for (int i = 0 ; i < adItems.size() ; i++) {
            AdItemBean adItem = adItems.get(i);
            Rect itemRect = getItemRect(i);
            if (adItem.bannerDrawable == null) {
                // The default shape stands in until the banner has loaded.
                defaultIcon.setBounds(itemRect);
                defaultIcon.draw(canvas);
            } else {
                adItem.bannerDrawable.setBounds(itemRect);
                ViewHelper.setPressedTint(adItem.bannerDrawable, pressedIndex == i);
                adItem.bannerDrawable.draw(canvas);
            }
        }
    }

    // 获取相应的位置
    private Rect getItemRect(int index) {
        // Before the first layout, itemSize is not known yet. Returning a throwaway empty rect
        // keeps zero-sized rects out of the cache.
        if (getWidth() == 0) {
            return new Rect();
        }

        Rect rect = itemRects.get(index);
        if (rect == null) {
            rect = new Rect();

            // 布局坐标
            rect.left = getPaddingLeft() + (index % COLUMN_COUNT) * (itemSize.x + getPaddingLeft());
            // The gap between columns equals the left padding, and the gap between rows is 11dp.
            // With a 481px cell and 39px padding, index 3 gives left 39+481+39 = 559.
            rect.top = getPaddingTop() + (index / COLUMN_COUNT) * (itemSize.y + DensityHelper.getInstance().dpToPx(11.0F));
            rect.right = rect.left + itemSize.x;
            rect.bottom = rect.top + itemSize.y;
            itemRects.put(index, rect);
        }

        return rect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算宽度
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() * 3;

        // 计算高度
        final int rowCount = (adItems.size() + COLUMN_COUNT - 1) / COLUMN_COUNT;
        // Example: 1080px wide at 3x density, with 39px padding, gives widthSize 963. Three items
        // give rowCount 2, and the height is 77*963*2/322 = 460 plus one 33px row gap, which is
        // 493.
        final int heightSize = ratioHeight * widthSize * rowCount / (ratioWidth * COLUMN_COUNT) + (rowCount - 1) * (DensityHelper.getInstance().dpToPx(11.0F));

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getPaddingTop() + getPaddingBottom() + heightSize, MeasureSpec.EXACTLY));

        // itemSize is set only here, so cell rects are correct only after a measure pass. The
        // 963px example gives cells 481 by 230.
        itemSize.x = widthSize / COLUMN_COUNT;
        itemSize.y = itemSize.x * ratioHeight / ratioWidth;
    }
}
