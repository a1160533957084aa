/*
 * Draws one editor-recommendation card: a title of up to two lines at the left, a rounded picture
 * at the right, and a row of up to five game icons along the bottom, each icon opening its game's
 * detail page. bindData stores the bean, collects game ids and starts the image loads, and the
 * results are cached on the bean itself (mDrawableList, mDrawable, mTitleLayout, mTitleY).
 * onLayout places the picture first, because the title width depends on its left edge, and then
 * lays out the title. Press handling finds the icon under the finger through the bounds onDraw
 * gave each drawable.
 */
package com.fenrevel.market.widget.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.game.recommend.EditorItemBean;
import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.PressFeedback;
import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.nav.GameNavigator;

import java.util.ArrayList;
import java.util.List;

public class HomeEditorRecommendItemView extends View {
    // 编辑推荐数据
    private GameEditorRecommendBean editorBean;

    // 编辑推荐文本偏移量
    private Point titleOffset = new Point();
    // Item项目间隙
    private int itemGap = 0;
    // 底部页边距
    private int bottomMargin = 0;
    // 应用项目图标大小
    private int itemSize = 0;
    // 图片坐标
    private Rect imageRect = new Rect();
    // 图片大小
    private Point imageSize = new Point();
    // 默认图
    private Drawable defaultIcon;
    // 点击的索引
    private int pressedIndex = -1;

    // 应用id列表
    private List<String> gameIds = new ArrayList<>();

    public HomeEditorRecommendItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // 标题偏移量
        titleOffset.x = DensityHelper.getInstance().dpToPx(20.0F);
        titleOffset.y = DensityHelper.getInstance().dpToPx(14.0F);
        // Item项目间隙
        itemGap = DensityHelper.getInstance().dpToPx(5.0F);
        // 底部页边距
        bottomMargin = DensityHelper.getInstance().dpToPx(18.0F);
        // 应用项目图标大小
        itemSize = DensityHelper.getInstance().dpToPx(24.0F);
        // 图片大小
        imageSize.x = DensityHelper.getInstance().dpToPx(128.0F);
        imageSize.y = DensityHelper.getInstance().dpToPx(72.0F);

        // 默认图
        defaultIcon = getResources().getDrawable(R.drawable.shape_game_icon_default);

        // 设置背景
        setBackgroundResource(R.drawable.drawable_selector_transparent);

        // 处理点击
        new PressFeedback.Builder(this)
                .setCallback(new PressFeedback.PressCallback() {
                    @Override
                    public int hitTest(float x, float y) {
                        // 判断点击应用图标
                        if (editorBean != null &&
                                editorBean.mDrawableList != null) {
                            // Icon bounds are set only in onDraw, so an icon that has not loaded
                            // or been drawn can never be hit.
                            for (int i = 0 ; i < editorBean.mDrawableList.length ; i++) {
                                Drawable drawable = editorBean.mDrawableList[i];
                                if (drawable != null && drawable.getBounds().contains((int)x, (int)y)) {
                                    // When bounds overlap, the last matching icon wins. With no
                                    // match, the previous pressedIndex is returned, which is -1
                                    // after release.
                                    pressedIndex = i;
                                }
                            }
                        }

                        // 返回索引
                        return pressedIndex;
                    }

                    @Override
                    public void onItemPressed(int index) {
                        try {
                            // 跳转到应用详情
                            String gameId = gameIds.get(index);
                            // Failures such as an index past gameIds are printed and swallowed, so
                            // a tap cannot crash the card.
                            GameNavigator.openGameDetailDefault(ViewUtils.unwrapActivity(getContext()), gameId);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void release() {
                        // Resetting the index lets onDraw remove the pressed tint.
                        pressedIndex = -1;
                    }
                })
                .setClickable(true)
                .build();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 图片坐标
        imageRect.left = getWidth() - titleOffset.y - imageSize.x;
        imageRect.top = DensityHelper.getInstance().dpToPx(14.0F);
        imageRect.right = imageRect.left + imageSize.x;
        imageRect.bottom = imageRect.top + imageSize.y;

        // 计算文本坐标
        final int widthSize = getWidth();
        // This must follow the picture rect, because layoutTitle sizes the title from
        // imageRect.left.
        layoutTitle(widthSize);
    }

    // 绑定数据
    public void bindData(final GameEditorRecommendBean editor) {
        this.editorBean = editor;

        // 加入应用id列表
        gameIds.clear();
        // With no items no icons are requested; the picture is still loaded.
        List<GameInfo> infoList = new ArrayList<>();
        if (editor.items != null) {
            for (EditorItemBean itemBean :
                    editor.items) {
                // Items without a game are skipped, so icon indexes count only real games. Seven
                // items with one null game give six ids.
                if (itemBean.game == null) {
                    continue;
                }
                infoList.add(itemBean.game);
                gameIds.add(String.valueOf(itemBean.game.id));
            }
        }

        // 准备应用图标
        {
            // At most five icons are shown. With six games, gameIds holds six ids, but only the
            // first five get icons.
            int maxSize = Math.min(infoList.size(), 5);
            // A new array replaces the old one on every bind, so each bind requests the icons
            // again.
            editor.mDrawableList = new Drawable[maxSize];
            for (int i = 0 ; i < maxSize ; i++) {
                final int index = i;

                // 图标路径
                final String icon = infoList.get(index).versionInfo.icon;

                if (editor.mDrawableList[index] == null) {
                    // 加载图标
                    new ImageLoader.RequestBuilder()
                            .setContext(ViewUtils.unwrapActivity(getContext()))
                            .setModel(icon)
                            .setDefaultStyle()
                            .setTarget(new IndexedTarget() {
                                @Override
                                public void onIndexedImage(int index, final String url, final Drawable drawable) {
                                    // The index parameter comes from setIndex below and shadows
                                    // the outer index. The URL check drops results that belong to
                                    // a different icon.
                                    if (icon.equalsIgnoreCase(url)) {
                                        editor.mDrawableList[index] = drawable;
                                        invalidate(getItemRect(index));
                                    }
                                }
                            }.setIndex(index).setLabel(icon))
                            .start3();
                }
            }
        }

        // 准备编辑推荐图片
        {
            // The picture is loaded only once per bean; a bean that already holds it skips the
            // request.
            if (editor.mDrawable == null) {
                new ImageLoader.RequestBuilder()
                        .setContext(ViewUtils.unwrapActivity(getContext()))
                        .setModel(editor.picUrl)
                        .setRoundedCorners(8.0F)
                        .setTarget(new IndexedTarget() {
                            @Override
                            public void onIndexedImage(int index, String url, Drawable drawable) {
                                if (editor.picUrl.equalsIgnoreCase(url)) {
                                    editor.mDrawable = drawable;
                                    // The picture result redraws only the picture area, not the
                                    // whole card.
                                    invalidate(imageRect);
                                }
                            }
                        }.setLabel(editor.picUrl))
                        .start3();
            }
        }

        // 布局标题
        final int widthSize = getWidth();
        // Before the first layout the width is 0 and layoutTitle returns at once; onLayout builds
        // the title later.
        layoutTitle(widthSize);
    }

    // 布局标题
    private void layoutTitle(final int widthSize) {
        // Without a bean or a real width the title cannot be measured, so nothing is built.
        if (editorBean == null ||
                widthSize <= 0) {
            return;
        }

        // 计算标题布局
        if (editorBean.mTitleLayout == null) {
            // 标题
            editorBean.mTitleLayout = new TextLayoutBuilder()
                    .text(editorBean.title)
                    .setTextSize(DensityHelper.getInstance().dpToPx(13.0F))
                    .setTextColor(getResources().getColor(R.color.color_text_gray))
                    .setWidth(imageRect.left - titleOffset.x - DensityHelper.getInstance().dpToPx(15.0F))
                    .setLineSpacingExtra(DensityHelper.getInstance().dpToPx(5.0F))
                    .setMaxLines(2)
                    .setEllipsizeEnd(true)
                    .build();
        }

        // 布局标题
        if (editorBean.mTitleLayout.getLineCount() == 1) {
            // A single line is placed lower (24dp) than two lines (16dp). Any other line count
            // leaves mTitleY as it was.
            editorBean.mTitleY = DensityHelper.getInstance().dpToPx(24.0F);
        }
        if (editorBean.mTitleLayout.getLineCount() == 2) {
            editorBean.mTitleY = DensityHelper.getInstance().dpToPx(16.0F);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (editorBean == null) {
            return;
        }

        // 绘制标题
        if (editorBean.mTitleLayout != null) {
            canvas.save();
            // The text layout draws at its own origin, so the canvas is moved to the title
            // position and restored afterwards.
            canvas.translate(titleOffset.x, editorBean.mTitleY);
            editorBean.mTitleLayout.draw(canvas);
            canvas.restore();
        }

        // 应用图标
        {
            if (editorBean.mDrawableList != null) {
                for (int i = 0 ; i < editorBean.mDrawableList.length ; i++) {
                    Drawable drawable = editorBean.mDrawableList[i];
                    if (drawable != null) {
                        // The pressed tint is reset on every frame, so only the icon at
                        // pressedIndex stays tinted.
                        ViewHelper.setPressedTint(drawable, pressedIndex == i);
                        drawable.setBounds(getItemRect(i));
                        drawable.draw(canvas);
                    }
                }
            }
        }

        // 编辑推荐图片
        {
            // The default shape covers the picture area until the picture has loaded.
            if (editorBean.mDrawable == null) {
                defaultIcon.setBounds(imageRect);
                defaultIcon.draw(canvas);
            } else {
                editorBean.mDrawable.setBounds(imageRect);
                editorBean.mDrawable.draw(canvas);
            }
        }
    }

    // 获取图标的坐标
    private Rect getItemRect(int index) {
        Rect rect = new Rect();
        // Icons run left to right from the title's left offset. At 3x density, index 2 has left
        // 60+2*15+2*72 = 234.
        rect.left = titleOffset.x + itemGap * index + itemSize * index;
        // Icons are anchored to the bottom edge: their top is the view height minus the 18dp
        // margin and the 24dp icon.
        rect.top = getHeight() - bottomMargin - itemSize ;
        rect.right = rect.left + itemSize;
        rect.bottom = rect.top + itemSize;
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
