/*
 * Handles the end of playback: it hides the loading view, shows the cover, hides the fragment,
 * resets the controller, marks the player completed and then resets the player.
 */
package com.fenrevel.market.widget.video.player;

import android.media.MediaPlayer;
import android.view.View;

import com.fenrevel.market.video.ui.VideoPlayFragment;
import com.fenrevel.market.widget.video.VideoControllerLayout;
import com.fenrevel.market.widget.video.VideoLoadingView;
import com.fenrevel.market.widget.video.VideoPlayer;
import com.fenrevel.market.widget.video.player2.PlayerMode;
import com.fenrevel.market.widget.video.player2.PlayState;

public class CompletionListener implements MediaPlayer.OnCompletionListener {

    private VideoPlayer player;
    private VideoLoadingView loadingView;
    private VideoControllerLayout controllerLayout;
    private View coverView;
    private VideoPlayFragment callback;

    public CompletionListener(VideoPlayFragment callback, VideoPlayer player, VideoLoadingView loadingView, VideoControllerLayout controllerLayout, View coverView) {
        this.player = player;
        this.loadingView = loadingView;
        this.controllerLayout = controllerLayout;
        this.coverView = coverView;
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        onPlaybackComplete(mediaPlayer, true);
    }

    /**
     * systemCall is true when the MediaPlayer itself reports completion, which also clears the
     * saved position; savePosition passes false so the offset survives.
     */
    public void onPlaybackComplete(MediaPlayer mediaPlayer, boolean systemCall) {
        loadingView.setVisibility(View.INVISIBLE);
        coverView.setVisibility(View.VISIBLE);
        callback.setFragmentVisible(false);
        controllerLayout.reset();
        // Completed is published before reset, because the release inside reset sets the state to
        // idle directly and does not notify the callback.
        player.setState(PlayState.STATE_COMPLETED, PlayerMode.STATE_UN_CHANGE);
        player.reset(systemCall);
    }
}
