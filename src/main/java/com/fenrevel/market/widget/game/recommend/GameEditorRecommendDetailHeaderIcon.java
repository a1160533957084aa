/*
 * Shows an image through RatioImageView and paints a frame drawable over the upper part of it.
 * onLayout sizes the frame, and onDraw paints it after the image so the frame sits on top.
 */
package com.fenrevel.market.widget.game.recommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.RatioImageView;

/**
 * Description : 游戏编辑推荐详情的头部图片
 */
public class GameEditorRecommendDetailHeaderIcon extends RatioImageView {

    //框的图片
    private Drawable frameDrawable = getResources().getDrawable(R.drawable.icon_game_editor_recommend_detail_frame);

    /**
     * description 构造函数
     *
     * @param context 上下文
     * @param attrs   外界配置
     */
    public GameEditorRecommendDetailHeaderIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Assigned after super returns, so any values the superclass constructor set are
        // overwritten.
        mRatio_x = 720;
        mRatio_y = 404;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        frameDrawable.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int leftBounds = 0;
        int rightBounds = getWidth();

        int topBounds = 0;
        // The frame covers the full width but only 125/202 of the height; a 404 px tall view gives
        // a 250 px frame, and integer division rounds down.
        int realSize = getHeight() * 125 / 202;
        int bottomBounds = realSize;
        frameDrawable.setBounds(
                leftBounds,
                topBounds,
                rightBounds,
                bottomBounds
        );
    }
}
