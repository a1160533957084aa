/*
 * Text button that opens the video upload screen for the category it holds. setOnClickListener
 * wraps whatever listener it is given. If ViewClickAspect allows a click, the wrapper runs that
 * listener and then openUpload. Passing null still installs the wrapper, so the button can open
 * upload without any listener of its own.
 */
package com.fenrevel.market.widget.video.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.galmemex.views.text.compound.CompoundBgTextView;
import com.fenrevel.market.aspect.ViewClickAspect;
import com.fenrevel.market.bean.settings.LocalVideoBean;
import com.fenrevel.market.bean.video.VideoCategoryInfoBean;

import common.VideoUploadLauncher;

public class UserVideoUploadBtn extends CompoundBgTextView {

    /**
     * Defaults to true. When it is false, openUpload returns early, but a wrapped listener still
     * runs.
     */
    private boolean uploadEnabled = true;
    private VideoCategoryInfoBean categoryInfo;
    private Drawable mDrawable;

    public UserVideoUploadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Function: 打开上传界面
     */
    public void openUpload() {
        if (!uploadEnabled) {
            return;
        }
        // The null is cast so that the LocalVideoBean overload of startUpload is chosen.
        // categoryInfo may still be null if setCategoryInfo was never called.
        VideoUploadLauncher.startUpload(getContext(), (LocalVideoBean)null, categoryInfo, -1);
    }

    public void setUploadEnabled(boolean enabled) {
        this.uploadEnabled = enabled;
    }

    public void setCategoryInfo(VideoCategoryInfoBean categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Every listener is wrapped. The given one, which may be null, runs first and then the
        // upload screen opens if upload is enabled. Both are skipped when ViewClickAspect rejects the click.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 由ViewClickAspect判断是否响应本次点击
                ViewClickAspect.getInstance();
                // Inside the anonymous class, toString() is the listener's, not the button's. Each
                // setOnClickListener call therefore yields a new key.
                if (ViewClickAspect.checkClickAllowed(toString())) {
                    try {
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        openUpload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
