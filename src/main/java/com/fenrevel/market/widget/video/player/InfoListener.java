/*
 * Maps MediaPlayer info events onto the loading view and the player's state; codes other than the
 * three below are ignored.
 */
package com.fenrevel.market.widget.video.player;

import android.media.MediaPlayer;
import android.view.View;

import com.fenrevel.market.widget.video.VideoControllerLayout;
import com.fenrevel.market.widget.video.VideoLoadingView;
import com.fenrevel.market.widget.video.VideoPlayer;
import com.fenrevel.market.widget.video.player2.PlayState;
import com.fenrevel.market.widget.video.player2.PlayerMode;

public class InfoListener implements MediaPlayer.OnInfoListener {

    private VideoPlayer player;
    private VideoLoadingView loadingView;
    private VideoControllerLayout controllerLayout;

    public InfoListener(VideoPlayer player, VideoLoadingView loadingView, VideoControllerLayout controllerLayout) {
        this.player = player;
        this.loadingView = loadingView;
        this.controllerLayout = controllerLayout;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // The first video frame has been drawn, so the spinner is hidden and the state becomes
        // playing.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            loadingView.setVisibility(View.INVISIBLE);
            player.setState(PlayState.STATE_PLAYING, PlayerMode.STATE_UN_CHANGE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            loadingView.setVisibility(View.VISIBLE);
            // Buffering keeps the paused or playing side: paused or buffering paused becomes
            // buffering paused, and anything else, including prepared, becomes buffering playing.
            if (PlayState.STATE_PAUSED == player.getState() || PlayState.STATE_BUFFERING_PAUSED == player.getState()) {
                player.setState(PlayState.STATE_BUFFERING_PAUSED, PlayerMode.STATE_UN_CHANGE);
            } else {
                player.setState(PlayState.STATE_BUFFERING_PLAYING, PlayerMode.STATE_UN_CHANGE);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            loadingView.setVisibility(View.INVISIBLE);
            // Buffering end undoes that split. The second check cannot match after the first one
            // fires, since playing is not buffering paused.
            if (player.getState() == PlayState.STATE_BUFFERING_PLAYING) {
                player.setState(PlayState.STATE_PLAYING, PlayerMode.STATE_UN_CHANGE);
            }
            if (player.getState() == PlayState.STATE_BUFFERING_PAUSED) {
                player.setState(PlayState.STATE_PAUSED, PlayerMode.STATE_UN_CHANGE);
            }
        }
        // Every code is reported as handled.
        return true;
    }
}
