/*
 * Draws the video overlay masks. The top drawable fills from y 0 to topMaskHeight, and only when
 * showTopMask is set. The bottom drawable always fills from bottomMaskTop to the view's bottom
 * edge. setMaskState chooses both offsets but does not invalidate, so the new state shows on the
 * next draw. Before setMaskState, both offsets are 0, so the bottom drawable covers the whole view
 * and no top mask is drawn.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;

import com.fenrevel.market.util.DensityHelper;

/**
 * 功能：视频播放遮挡背景视图
 */
public class VideoPlayMaskView extends View {

    /**
     * 图片顶部遮罩
     */
    private Drawable topBgDrawable;
    /**
     * 图片底部遮罩
     */
    private Drawable bottomBgDrawable;

    /**
     * 最底部遮罩top
     */
    private int bottomMaskTop;

    /**
     * 播放界面最上面遮罩
     */
    private int topMaskHeight;

    /**
     * 是否需要全屏
     */
    private boolean fullScreen;

    /**
     * Read at draw time, so it controls whether the top drawable is painted at all, not just its
     * height.
     */
    private boolean showTopMask;

    public VideoPlayMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        topBgDrawable = getResources().getDrawable(R.drawable.shape_video_play_top_bg);

        bottomBgDrawable = getResources().getDrawable(R.drawable.shape_video_play_bottom_bg);
    }

    public void setMaskState(boolean fullScreen, boolean showTopMask) {
        this.fullScreen = fullScreen;

        this.showTopMask = showTopMask;

        // The 95 dp top and 224 dp bottom offsets apply only when the top mask is shown outside
        // full screen. Every other combination uses 73 dp and 50 dp.
        if (this.showTopMask && !this.fullScreen) {
            topMaskHeight = DensityHelper.getInstance().dpToPx(95);

            bottomMaskTop = DensityHelper.getInstance().dpToPx(224);
        } else {
            topMaskHeight = DensityHelper.getInstance().dpToPx(73);

            bottomMaskTop = DensityHelper.getInstance().dpToPx(50);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showTopMask && topBgDrawable != null) {
            topBgDrawable.setBounds(0, 0, getWidth(), topMaskHeight);

            topBgDrawable.draw(canvas);
        }

        if (bottomBgDrawable != null) {
            // The bottom mask always reaches the view's full height, so only its top edge changes
            // with the state.
            bottomBgDrawable.setBounds(0, bottomMaskTop, getWidth(), getHeight());

            bottomBgDrawable.draw(canvas);
        }
    }
}
