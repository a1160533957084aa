/*
 * Passes each reported video size to the texture view and asks the fragment to force landscape
 * only when the video is wider than tall; 1280 by 720 gives true, while a square 720 by 720 gives
 * false.
 */
package com.fenrevel.market.widget.video.player;

import android.media.MediaPlayer;

import com.fenrevel.market.video.ui.VideoPlayFragment;
import com.fenrevel.market.widget.video.VideoTextureView;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    private VideoTextureView textureView;

    public VideoSizeListener(VideoPlayFragment fragment, VideoTextureView textureView) {
        this.textureView = textureView;
        this.callback = fragment;
    }

    private VideoPlayFragment callback;

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        textureView.setVideoSize(width, height);
        callback.setForceLandscape(width > height);
    }
}
