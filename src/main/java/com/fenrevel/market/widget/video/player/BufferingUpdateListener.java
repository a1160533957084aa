/*
 * Passes each buffering percentage the MediaPlayer reports to the owning VideoPlayer, which stores
 * it.
 */
package com.fenrevel.market.widget.video.player;

import android.media.MediaPlayer;

import com.fenrevel.market.widget.video.VideoPlayer;

public class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    private VideoPlayer player;

    public BufferingUpdateListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        player.setBufferPercent(percent);
    }
}
