/*
 * VideoContentLayout variant that asks its parent not to intercept whenever the activity's
 * requested orientation is anything other than portrait, instead of reading the fullScreen flag.
 */
package com.fenrevel.market.widget.video.play;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

import common.DeviceUtil;

/**
 * 功能：播放上级容器视图
 */
public class VideoListContentLayout extends VideoContentLayout {

    private Context mContext;

    public boolean interceptEnabled = true;

    public VideoListContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Looks up the activity once, at construction. If it is not an Activity,
        // shouldDisallowIntercept always returns false.
        mContext = DeviceUtil.getActivity(getContext());
    }

    @Override
    protected boolean shouldDisallowIntercept() {
        if (mContext instanceof Activity) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT != ((Activity) mContext).getRequestedOrientation();
        }

        return false;
    }
}
