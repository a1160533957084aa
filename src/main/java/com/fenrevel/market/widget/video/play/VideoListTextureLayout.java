/*
 * FrameLayout render target sized from the video dimensions given to setVideoSize. In full screen
 * it fits the video inside the parent spec and keeps its aspect ratio. When not in full screen,
 * landscape video takes the parent specs unchanged, and other video gets an exact width equal to
 * the fitted width. setVideoSize only stores the values, without requesting layout; any exception
 * during measuring, such as division by a zero size before setVideoSize, falls back to plain
 * measuring.
 */
package com.fenrevel.market.widget.video.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import common.DeviceUtil;
import com.fenrevel.market.util.DensityHelper;
import common.VideoRenderView;

/**
 * 功能：视频播放列表播放视图组件
 */
public class VideoListTextureLayout extends FrameLayout implements VideoRenderView {

    /**
     * Static, so it is shared by all instances and reassigned on every construction to 200 dp in
     * pixels.
     */
    private static int maxSizePx;

    /**
     * 判断横、竖屏视频
     */
    private boolean isLandscapeVideo = false;

    /**
     * Set in onMeasure. It is true when the requested orientation is anything other than portrait.
     */
    private boolean isPortraitScreen;

    private boolean fullScreen;
    private int videoWidth;
    private int videoHeight;


    public VideoListTextureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        maxSizePx = DensityHelper.getInstance().dpToPx(200);
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;

        this.videoHeight = videoHeight;

        isLandscapeVideo = videoWidth > videoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The cast throws if the context does not resolve to an Activity, and the catch below
            // then measures with the given specs.
            isPortraitScreen = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT != ((Activity) DeviceUtil.getActivity(getContext())).getRequestedOrientation();

            int maxWidthSize = MeasureSpec.getSize(widthMeasureSpec);

            // realWith is the width that fits the spec height, and realHeight is the height that
            // fits the spec width. For example, spec 1080x600 with a 1920x1080 video gives
            // realWith 1066, and realHeight starts at 607.
            int realWith = MeasureSpec.getSize(heightMeasureSpec) * videoWidth / videoHeight;

            int realHeight = videoHeight * maxWidthSize / videoWidth;

            // Here the height is the limit, so width and height follow the fitted width.
            // Continuing the example, 1066 is at most 1080, so the size becomes 1066x599. For a
            // 1080x1920 video in a 1080x2000 spec, realWith is 1125, so the full width 1080 and
            // height 1920 are kept.
            if (realWith <= maxWidthSize) {
                realHeight = videoHeight * realWith / videoWidth;

                maxWidthSize = realWith;
            }

            if (fullScreen) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY));
            } else {
                if (isLandscapeVideo) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                } else {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidthSize, MeasureSpec.EXACTLY), heightMeasureSpec);
                }
            }
        } catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
