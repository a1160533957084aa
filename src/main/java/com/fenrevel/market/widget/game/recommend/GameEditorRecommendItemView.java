/*
 * Custom-drawn card for one GameEditorRecommendBean: a centred date line, a bordered image area
 * with a fixed 334:191 shape, then a title of up to two lines. The bean doubles as a cache for the
 * built text layouts, measured line widths and loaded drawable, so each is computed once per bean.
 * bind stores the bean and starts the image load. onMeasure fixes contentRect and the height, and
 * builds the layouts if bind ran before a width was known. onDraw then reads contentRect and the
 * cached values.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.text2.TextLayoutBuilder;

/**
 * Description : 游戏编辑推荐的item view
 */
public class GameEditorRecommendItemView extends View {

    /**
     * Bound data and cache; it is null until bind, and the layout and drawing steps check for
     * that.
     */
    private GameEditorRecommendBean recommendBean;

    //背景色
    private int backgroundColor;

    //默认图片信息
    private Drawable defaultDrawable;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //内边距
    private int mPadding = 0;

    //时间的文字大小
    private int timeTextSize = 0;
    //时间的颜色信息
    private int timeTextColor = 0;

    //存放内容的区域
    private Rect contentRect = new Rect();

    //图片的长宽比信息
    private Point imageRatio = new Point(334, 191);

    //标题的大小
    private int titleTextSize = 0;
    //标题的颜色
    private int titleTextColor = 0;
    //标题距离左右边的长度
    private int titleHorizontalMargin = 0;
    //标题的行间距
    private int titleLineSpacing = 0;

    //外边框图形包裹
    private Drawable borderDrawable;
    //内边框的padding
    private Rect borderPadding;

    /**
     * description 构造函数
     *
     * @param context 上下文信息
     */
    public GameEditorRecommendItemView(Context context) {
        super(context);

        // Padding is set before init because init derives contentRect.top from getPaddingTop.
        int padding = DensityHelper.getInstance().dpToPx(13f);
        int margin = DensityHelper.getInstance().dpToPx(17f);
        setPadding(padding, margin, padding, DensityHelper.getInstance().dpToPx(7f));
        init();
    }

    /**
     * description 构造函数
     *
     * @param context 上下文
     * @param attrs   参数信息
     */
    public GameEditorRecommendItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * description 初始化操作
     */
    private void init() {
        backgroundColor = getResources().getColor(R.color.color_common_white);

        mPadding = DensityHelper.getInstance().dpToPx(13);

        timeTextSize = DensityHelper.getInstance().dpToPx(12);
        timeTextColor = getResources().getColor(R.color.color_text_gray);

        titleTextSize = DensityHelper.getInstance().dpToPx(15);
        titleTextColor = getResources().getColor(R.color.color_text);
        titleHorizontalMargin = DensityHelper.getInstance().dpToPx(21);
        titleLineSpacing = DensityHelper.getInstance().dpToPx(5);

        mPaint.setTextSize(timeTextSize);

        contentRect.left = mPadding;
        // ascent is negative, so subtracting it adds the date text's height above its baseline;
        // padding top 34, mPadding 26 and ascent -22 put the image top at 82.
        contentRect.top = (int) (getPaddingTop() + mPadding - mPaint.ascent());

        borderDrawable = getResources().getDrawable(R.drawable.icon_game_editor_bg);
        borderPadding = new Rect();
        borderDrawable.getPadding(borderPadding);

        defaultDrawable = getResources().getDrawable(R.drawable.shape_game_icon_default);

        setBackgroundResource(R.drawable.drawable_selector_transparent);
    }

    /**
     * description 绑定游戏编辑器推荐信息
     *
     * @param bean 游戏编辑器推荐bean
     */
    public void bind(GameEditorRecommendBean bean) {
        this.recommendBean = bean;

        // Before the first layout getWidth is 0, so buildLayouts returns early and onMeasure
        // builds the layouts instead.
        buildLayouts(getWidth());

        // A loaded drawable stays on the bean, so binding the same bean again skips the request.
        if (bean.mDrawable == null) {
            new ImageLoader.RequestBuilder()
                    .setContext(ViewUtils.unwrapActivity(getContext()))
                    .setModel(bean.picUrl)
                    .setRoundedCorners(8.0F)
                    .setTarget(new IndexedTarget() {
                        @Override
                        public void onIndexedImage(int index, String url, Drawable resource) {
                            // The result is stored only when the delivered URL matches the bean's
                            // picUrl, ignoring case, and then only the image area is redrawn.
                            if (bean.picUrl.equalsIgnoreCase(url)) {
                                bean.mDrawable = resource;
                                GameEditorRecommendItemView.this.invalidate(GameEditorRecommendItemView.this.contentRect);
                            }
                        }
                    }.setLabel(bean.picUrl))
                    .start3();
        }
    }

    /**
     * description 创建文本的layout
     *
     * @param width 宽度
     */
    private void buildLayouts(int width) {
        if (recommendBean == null) {
            return;
        }

        if (width <= 0) {
            return;
        }

        // Each layout is built once per bean; this null check means a later change of width does
        // not rebuild it.
        if (recommendBean.mTimeLayout == null) {
            recommendBean.mTimeLayout = new TextLayoutBuilder()
                    .text(DateFormatter.getInstance().formatDateTimeMinute(recommendBean.createTime))
                    .setTextSize(timeTextSize)
                    .setTextColor(timeTextColor)
                    .setWidth(width)
                    .build();
        }

        if (recommendBean.mTitleLayout == null) {
            // The title is narrowed by titleHorizontalMargin on both sides and limited to two
            // lines with an ellipsis. Its line count is passed to setViewType.
            recommendBean.mTitleLayout = new TextLayoutBuilder()
                    .text(recommendBean.title)
                    .setTextSize(titleTextSize)
                    .setTextColor(titleTextColor)
                    .setBold(true)
                    .setWidth(width - titleHorizontalMargin * 2)
                    .setLineSpacingExtra(titleLineSpacing)
                    .setMaxLines(2)
                    .setEllipsizeEnd(true)
                    .build();

            recommendBean.setViewType(recommendBean.mTitleLayout.getLineCount());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画背景色
        canvas.save();
        canvas.drawColor(backgroundColor);
        canvas.restore();

        // draw texts
        if (recommendBean != null) {
            if (recommendBean.mTimeLayout != null) {
                canvas.save();

                // A width of 0 means not yet measured, so the first draw computes and caches it on
                // the bean.
                if (recommendBean.mTimeTextWidth == 0) {
                    recommendBean.mTimeTextWidth = recommendBean.mTimeLayout.getLineWidth(0);
                }

                // Centres the date horizontally; a view width of 720 and a text width of 100 give
                // x 310.
                canvas.translate((getWidth() - recommendBean.mTimeTextWidth) / 2,
                        getPaddingTop() - 2);
                recommendBean.mTimeLayout.draw(canvas);
                canvas.restore();
            }

            if (recommendBean.mTitleLayout != null) {
                canvas.save();

                float translateX = getPaddingLeft();
                // Only a one-line title is centred; a two-line title starts at the left padding.
                if (recommendBean.mTitleLayout.getLineCount() == 1) {
                    if (recommendBean.mTitleTextWidth == 0) {
                        recommendBean.mTitleTextWidth = recommendBean.mTitleLayout.getLineWidth(0);
                    }

                    if (recommendBean.mTitleTextWidth > 0) {
                        translateX = (getWidth() - recommendBean.mTitleTextWidth) / 2;
                    }
                }
                canvas.translate(translateX, getPaddingLeft() + contentRect.bottom);
                recommendBean.mTitleLayout.draw(canvas);
                canvas.restore();
            }
        }

        //画边框
        int left = contentRect.left - borderPadding.left;
        int top = contentRect.top - borderPadding.top;
        int right = contentRect.right + borderPadding.right;
        int bottom = contentRect.bottom + borderPadding.bottom;
        // The border is enlarged past contentRect by the drawable's own insets so the image area
        // sits inside its frame.
        borderDrawable.setBounds(left, top, right, bottom);

        canvas.save();
        borderDrawable.draw(canvas);
        canvas.restore();

        //画图片
        if (recommendBean != null && recommendBean.mDrawable != null) {
            // The image is drawn after the border so it lies over the border's inner part. The
            // default shape fills the same rectangle until a drawable arrives.
            recommendBean.mDrawable.setBounds(contentRect);
            recommendBean.mDrawable.draw(canvas);
        } else {
            defaultDrawable.setBounds(contentRect);
            defaultDrawable.draw(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec size whatever the spec mode.
        final int defaultWidth = MeasureSpec.getSize(widthMeasureSpec);

        contentRect.right = defaultWidth - mPadding;
        // contentRect keeps the 334:191 ratio: width 720 with mPadding 26 gives right 694, inner
        // width 668 and a height of 668*191/334 = 382 below the top.
        contentRect.bottom = contentRect.top + contentRect.width() * imageRatio.y / imageRatio.x;

        int measuredHeight = contentRect.bottom + getPaddingLeft() + getPaddingBottom();

        // Building here means a bean bound before the view had a width still gets its text layouts
        // before the height is computed.
        buildLayouts(defaultWidth);

        if (recommendBean != null && recommendBean.mTitleLayout != null) {
            int lineBottom = recommendBean.mTitleLayout.getLineCount() > 1 ? recommendBean.mTitleLayout.getLineBottom(1)
                    : recommendBean.mTitleLayout.getLineBottom(0);
            measuredHeight += lineBottom - recommendBean.mTitleLayout.getLineTop(0);
        }

        setMeasuredDimension(defaultWidth, measuredHeight);
    }
}
