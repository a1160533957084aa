/*
 * Fills the video fragment's widget fields from an inflated root view by id and makes the big play
 * button call startPlayback. The constructor runs three steps in order: view lookup, click wiring,
 * then an empty placeholder step.
 */
package com.fenrevel.market.video.ui;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.video.VideoControllerLayout;
import com.fenrevel.market.widget.video.VideoLoadingView;
import com.fenrevel.market.widget.video.VideoTextureView;
import com.fenrevel.market.widget.video.VideoTitleBarLayout;

/**
 * 视频播放视图绑定器
 * 负责视频播放Fragment的视图绑定和点击事件绑定
 */
public class VideoPlayViewBinder {
    /**
     * rootView must contain every id used here; findViewById returns null for a missing id, which
     * leaves that field null.
     */
    public VideoPlayViewBinder(VideoPlayFragment fragment, View rootView) {
        // 绑定视图
        bindViews(fragment, rootView);
        // 绑定点击事件
        bindClick(fragment, rootView);
        // 其余绑定步骤
        bindPlaceholder(fragment, rootView);
    }

    /**
     * 绑定视图
     * @param fragment 视频播放Fragment
     * @param rootView 根视图
     */
    private void bindViews(VideoPlayFragment fragment, View rootView) {
        fragment.titleBarLayout = (VideoTitleBarLayout) rootView.findViewById(R.id.fragment_video_play_title_layout);
        fragment.textureView = (VideoTextureView) rootView.findViewById(R.id.fragment_video_play_texture);
        fragment.controllerLayout = (VideoControllerLayout) rootView.findViewById(R.id.fragment_video_play_controller_layout);
        fragment.playFrame = rootView.findViewById(R.id.fragment_video_play_frame);
        fragment.bigPlayButton = rootView.findViewById(R.id.fragment_video_play_big_btn);
        fragment.loadingView2 = (VideoLoadingView) rootView.findViewById(R.id.fragment_video_play_loading_view);
    }

    /**
     * 绑定点击事件
     * @param fragment 视频播放Fragment
     * @param rootView 根视图
     */
    private void bindClick(VideoPlayFragment fragment, View rootView) {
        // If the big-button id is absent, findViewById returns null and setting the listener
        // throws a NullPointerException.
        rootView.findViewById(R.id.fragment_video_play_big_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same entry point as lazyLoad, so a tap either starts an idle player or
                        // resumes a paused one.
                        fragment.startPlayback();
                    }
                });
    }

    /**
     * 预留的绑定步骤，当前为空实现
     * @param fragment 视频播放Fragment
     * @param rootView 根视图
     */
    private void bindPlaceholder(VideoPlayFragment fragment, View rootView) {
    }
}
