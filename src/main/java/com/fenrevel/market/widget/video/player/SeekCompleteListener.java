/*
 * Shows the controller layout again each time the MediaPlayer finishes a seek, whether the seek
 * came from the controller or from play restoring a saved offset.
 */
package com.fenrevel.market.widget.video.player;

import android.media.MediaPlayer;
import android.view.View;

import com.fenrevel.market.widget.video.VideoControllerLayout;

public class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    private VideoControllerLayout controllerLayout;

    public SeekCompleteListener(VideoControllerLayout controllerLayout) {
        this.controllerLayout = controllerLayout;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        controllerLayout.setVisibility(View.VISIBLE);
    }
}
