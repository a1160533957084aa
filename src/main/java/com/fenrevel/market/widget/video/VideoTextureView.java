/*
 * TextureView sized to the shape of the video. setVideoSize stores the video's pixel size and
 * whether it is wider than tall, then requests a layout. onMeasure chooses one of six cases from
 * full screen, wideness, and whether the activity's requested orientation is something other than
 * portrait. In two of the full-screen cases the derived side has a 200 dp floor.
 */
package com.fenrevel.market.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.TextureView;

import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.DensityHelper;

public class VideoTextureView extends TextureView {

    /**
     * Static, so all instances share it, and each constructor writes it again with the same dp
     * conversion.
     */
    private static int minSize;

    private boolean fullScreen;

    private int videoWidth, videoHeight;
    private boolean wide, landscape;

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        minSize = DensityHelper.getInstance().dpToPx(200.0F);
    }

    public void setFullScreen(boolean enable) {
        fullScreen = enable;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        wide = videoWidth > videoHeight;
        requestLayout();
    }

    // Fits the view to the video's aspect ratio, depending on full screen and screen orientation.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            landscape = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT !=
                    ((Activity) ViewUtils.unwrapActivity(getContext())).getRequestedOrientation();
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (fullScreen && wide && landscape) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (fullScreen && wide) {
                // Wide video in portrait full screen: the height follows the width. For a
                // 1920x1080 video at width 1080, this gives 1080 * 1080 / 1920 = 607, floored at
                // minSize.
                int h = width * videoHeight / videoWidth;
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h < minSize ? minSize : h, MeasureSpec.EXACTLY));
            } else if (fullScreen && !wide && landscape) {
                // Tall video in landscape full screen: the width follows the height. For a
                // 1080x1920 video at height 1080, this gives 607, also floored at minSize.
                int w = height * videoWidth / videoHeight;
                super.onMeasure(MeasureSpec.makeMeasureSpec(w < minSize ? minSize : w, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else if (fullScreen && !wide && !landscape) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (wide) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // Outside full screen, a video that is not wide takes its width from the height,
                // with no floor.
                super.onMeasure(MeasureSpec.makeMeasureSpec(height * videoWidth / videoHeight, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        } catch (Exception e) {
            // Any exception, such as a failed Activity cast or a division by a zero video height
            // before setVideoSize, falls back to the parent's specs unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
