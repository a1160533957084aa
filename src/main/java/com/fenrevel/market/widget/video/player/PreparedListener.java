/*
 * Once the MediaPlayer is prepared, passes its duration to the controller, shows play as selected,
 * marks the player prepared and starts playback.
 */
package com.fenrevel.market.widget.video.player;

import android.media.MediaPlayer;

import com.fenrevel.market.widget.video.VideoControllerLayout;
import com.fenrevel.market.widget.video.VideoPlayer;
import com.fenrevel.market.widget.video.player2.PlayState;
import com.fenrevel.market.widget.video.player2.PlayerMode;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

    private VideoPlayer player;
    private VideoControllerLayout controllerLayout;

    public PreparedListener(VideoPlayer player, VideoControllerLayout controllerLayout) {
        this.player = player;
        this.controllerLayout = controllerLayout;
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        controllerLayout.setDuration(mediaPlayer.getDuration());
        controllerLayout.setPlaySelected(true);
        // Prepared must be set first, because play starts the MediaPlayer only from paused or
        // prepared; play also seeks to any saved offset before starting.
        player.setState(PlayState.STATE_PREPARED, PlayerMode.STATE_UN_CHANGE);
        player.play();
    }
}
