/*
 * Paints a two-column grid of game facts inside a padded background, using prebuilt text Layouts
 * instead of TextView's own text. The facts are version, update date, size, language, optional
 * system requirements, an optional QQ contact and the publisher. setGameDetail stores the data and
 * clears the cached rows. When the cache is empty, onMeasure rebuilds it by placing each
 * title/content pair through addInfoRow, then sets an exact height from where the last row ended.
 * onLayout sizes the background, onDraw paints it and each layout at its stored position, and
 * onTouchEvent sends touches to link spans using those same positions.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.callback.face.OnLinkClickListener;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.text.link.LinkSpan;
import com.fenrevel.market.text.link.LinkTouchHandler;
import com.fenrevel.market.text2.TextLayoutBuilder;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.format.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import com.fenrevel.market.util.DensityHelper;

import util.PositionedLayout;
import util.SpacingHelper;
import util.SpanImageHelper;

/**
 * 游戏 详情 页 公司信息 内容
 */
public class GameDetailCompanyInfoView extends TextView {
    /**
     * Filled once in onMeasure and reused while non-empty. setGameDetail and a new measured width
     * clear it, so rows are rebuilt for each new detail and width.
     */
    private List<PositionedLayout> textLayouts = new ArrayList<>();

    /**
     * Count of cells added since the last clear; its parity picks the column, even for left and
     * odd for right.
     */
    private int mIndex;

    /**
     * 重新测量布局宽度
     */
    private int textWidth;

    /**
     * 背景 样式
     */
    private Drawable background;
    /**
     * 背景 padding
     */
    private Rect padding;

    /**
     * Read once in the constructor; itemSpacing is the gap before each pair of cells, and
     * lineSpacing is the gap between a title and its content.
     */
    private int grayColor, textColor, titleTextSize, contentTextSize, lineSpacing, itemSpacing;

    /**
     * 游戏详情
     */
    private GameDetailBean gameDetail;

    public GameDetailCompanyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int spacing = DensityHelper.getInstance().dpToPx(11);
        int bottomSpacing = DensityHelper.getInstance().dpToPx(13);
        // Inner padding of the background box: 11dp on the sides, 13dp top and bottom; measuring
        // uses only its left, right and bottom.
        padding = new Rect(spacing, bottomSpacing, spacing, bottomSpacing);
        background = getResources().getDrawable(R.drawable.shape_game_detail_company_info_bg);
        grayColor = getResources().getColor(R.color.color_text_gray_light);
        textColor = getResources().getColor(R.color.color_text);
        titleTextSize = DensityHelper.getInstance().dpToPx(11);
        contentTextSize = DensityHelper.getInstance().dpToPx(13);
        lineSpacing = DensityHelper.getInstance().dpToPx(8);
        itemSpacing = DensityHelper.getInstance().dpToPx(20);

        // X start of the left column, independent of the view's own padding.
        mPaddingLeft = DensityHelper.getInstance().dpToPx(24);

        // Clickable, so super.onTouchEvent claims the gesture and the later events keep arriving
        // for link detection.
        setClickable(true);
    }

    /**
     * 设置 布局信息 与 点击事件
     *
     * @param gameDetail 游戏详情数据
     */
    public void setGameDetail(GameDetailBean gameDetail) {
        this.gameDetail = gameDetail;
        // Clearing makes onMeasure rebuild the rows for the new data; requestLayout triggers that
        // measure, and invalidate triggers the redraw.
        textLayouts.clear();
        mIndex = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The background is drawn even without data; super.onDraw is not called, so only the
            // background and the prepared layouts appear.
            background.draw(canvas);
            if (gameDetail == null) {
                return;
            }
            // 绘图 字体
            for (PositionedLayout layout : textLayouts) {
                canvas.save();
                // Each layout is drawn at its own origin; save/restore keeps the translations from
                // piling up across rows.
                canvas.translate(layout.mX, layout.mY);
                layout.layout.draw(canvas);
                canvas.restore();
            }
        } catch (Exception e) {
        }
    }

    // 文字 布局起始位置 x y
    private float mX, mY;

    // padding
    private int mPaddingLeft;

    // 当前行 距 顶部的距离
    private float currentY;

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Each column gets half of the width left after both the view padding and the inner
            // padding; e.g. 1080px wide, no view padding and 33px inner sides gives (1080 - 66) /
            // 2 = 507px.
            int newTextWidth = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - padding.left - padding.right) / 2;
            // A width change drops every row, because the layouts were wrapped to the old column
            // width.
            if (newTextWidth != textWidth) {
                textLayouts.clear();
                mIndex = 0;
                textWidth = newTextWidth;
            }
            // 详细信息
            if (gameDetail != null) {
                // Rows are built only when the cache is empty, so repeated measures at the same
                // width reuse them.
                if (textLayouts.isEmpty()) {
                    mX = mPaddingLeft;
                    // Starts itemSpacing above 18dp because the first addInfoRow adds itemSpacing
                    // back; at density 2, currentY = 36 - 40 = -4 and the first row lands at y =
                    // 36.
                    currentY = mY = DensityHelper.getInstance().dpToPx(18) - itemSpacing;
                    // 当前版本
                    addInfoRow("当前版本", gameDetail.game.versionInfo.getVersionName(), false);
                    // 更新日期
                    addInfoRow("更新日期", DateFormatter.getInstance().formatDate(gameDetail.game.versionInfo.updateTime), false);
                    // 大小
                    addInfoRow("大小", FileUtils.formatSize(gameDetail.game.versionInfo.fileSize), false);
                    // 语言
                    addInfoRow("语言", gameDetail.game.versionInfo.lang, false);
                    // 系统要求
                    if (!TextUtils.isEmpty(gameDetail.game.versionInfo.adapterInfo)) {
                        // This row, and the QQ and publisher rows, are added only when their text
                        // is non-empty, so each skipped row shifts the cells after it by one
                        // column.
                        addInfoRow("系统要求", gameDetail.game.versionInfo.adapterInfo, false);
                    }
                    if (!TextUtils.isEmpty(gameDetail.game.gamersQq)) {
                        final String qq = gameDetail.game.gamersQq;

                        // The contact text is the number, spacing from SpacingHelper and an inline
                        // icon, all under one LinkSpan, so a tap anywhere on it passes qq to
                        // copyToClipboard.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(qq);
                        SpacingHelper.appendSpace(builder, 6);
                        SpanImageHelper.append(builder, getResources().getDrawable(R.drawable.icon_goto));
                        builder.setSpan(
                                new LinkSpan(
                                        new OnLinkClickListener() {
                                            @Override
                                            public void onClick() {
                                                PackageHelper.getInstance().copyToClipboard(qq);
                                            }
                                        }
                                ),
                                0,
                                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        // The row title comes from gamersTitle in the data, not from a fixed
                        // label.
                        addInfoRow(gameDetail.game.gamersTitle, builder, false);
                    }
                    // 开发商
                    if (!TextUtils.isEmpty(gameDetail.publisher.name)) {
                        // The publisher row is added last and is the only one passing true, which
                        // goes on to setEllipsizeEnd; its link calls openEventDetail with the
                        // publisher id as a string and the publisher name.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(gameDetail.publisher.name);
                        builder.setSpan(
                                new LinkSpan(
                                        new OnLinkClickListener() {
                                            @Override
                                            public void onClick() {
                                                GameNavigator.openEventDetail(
                                                        getContext(),
                                                        String.valueOf(gameDetail.game.publisherId),
                                                        gameDetail.publisher.name,
                                                        ""
                                                );
                                            }
                                        }
                                ),
                                0,
                                builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        addInfoRow("开发商", builder, true);
                    }
                }
                // Height is exactly mY, the bottom of the last cell, plus the inner and view
                // bottom padding; mY still holds that value when cached rows are reused. Without
                // data, or if building throws, the incoming height spec is kept.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getPaddingBottom() + padding.bottom + mY), MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void addInfoRow(String title, CharSequence content, boolean isTwoLine) {
        // A new pair starts on each even index: itemSpacing is added before the left cell, and the
        // right cell reuses the same currentY, so both cells align at the top.
        if (mIndex % 2 == 0) {
            currentY += itemSpacing;
        }
        // mY then runs down the cell: the title line height (descent - ascent of the title paint),
        // plus lineSpacing, plus the content line height.
        mY = currentY;

        // ----------- 标题 -----------
        PositionedLayout titleLayout = new PositionedLayout();
        // 构建 字体
        Layout layout = new TextLayoutBuilder()
                // 字体 大小
                .setTextSize(titleTextSize)
                // 字体颜色
                .setTextColor(grayColor)
                // 布局文字
                .text(title)
                // 文字 布局 宽度
                .setWidth(textWidth)
                .build();
        // 储存 布局
        titleLayout.layout = layout;
        // 布局 起始位置 x
        titleLayout.mX = mX;
        // 布局 起始位置 y
        titleLayout.mY = mY;
        // 下行绘制位置
        this.mY += (layout.getPaint().descent() - layout.getPaint().ascent());
        // 间距
        mY += lineSpacing;
        // 储存布局
        textLayouts.add(titleLayout);

        // ----------- 内容 -----------
        PositionedLayout contentLayout = new PositionedLayout();
        // 构建 字体
        Layout cLayout = new TextLayoutBuilder()
                // 字体 大小
                .setTextSize(contentTextSize)
                // 字体颜色
                .setTextColor(textColor)
                // 布局文字
                .text(content)
                // 文字 布局 宽度
                .setWidth(textWidth)
                // 行数
                .setMaxLines(1)
                // 字符 省略
                .setEllipsizeEnd(isTwoLine)
                // 字体 行数 超过 后 省略的 颜色
                .setEllipsizeColor(getResources().getColor(R.color.color_blue))
                // 文字 布局
                .build();
        // 储存 布局
        contentLayout.layout = cLayout;
        // 布局 起始位置 x
        contentLayout.mX = mX;
        // 布局 起始位置 y
        contentLayout.mY = mY;
        // Content is capped at one line at column width, so every cell is one title line plus one
        // content line tall.
        textLayouts.add(contentLayout);
        // 下行绘制位置
        mY += (cLayout.getPaint().descent() - cLayout.getPaint().ascent());
        // After a right cell, the next pair starts at this cell's bottom and back at the left x;
        // after a left cell, only x moves one column right. With an odd count, the last cell stays
        // in the left column and mY is its bottom.
        if (mIndex % 2 == 1) {
            // 第二列则换到下行
            currentY = mY;
            mX = mPaddingLeft;
        } else {
            mX += textWidth;
        }
        mIndex++;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // background
        int x1 = getPaddingLeft();
        // The background fills the view minus its own padding; the inner padding rect affects only
        // the column width and the height.
        int x2 = getWidth() - getPaddingRight();
        int y1 = getPaddingTop();
        int y2 = getHeight() - getPaddingBottom();
        background.setBounds(x1, y1, x2, y2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text;
        boolean eventConsumed;
        // Rows are checked in the order they were added; the first one whose text is Spannable and
        // whose handler consumes the event wins, and the row's stored origin maps the touch into
        // its layout.
        for (PositionedLayout block : textLayouts) {
            final Layout snackLayout = block.layout;
            text = snackLayout.getText();
            if (text instanceof Spannable) {
                eventConsumed = LinkTouchHandler.getInstance().handleTouch(
                    this,
                    snackLayout,
                    block.mX,
                    block.mY,
                    (Spannable) text,
                    event
                );
                if (eventConsumed) {
                    return eventConsumed;
                }
            }
        }
        // With no link hit, default TextView handling runs, which for a clickable view still takes
        // the gesture.
        return super.onTouchEvent(event);
    }
}
