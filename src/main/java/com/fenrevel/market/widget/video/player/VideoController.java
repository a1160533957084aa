/*
 * Turns controller actions into player calls and fragment callbacks; play, pause and seek also
 * restart the fragment's hide timer, and play, pause and full screen update the control's selected
 * state.
 */
package com.fenrevel.market.widget.video.player;

import android.view.View;

import com.fenrevel.market.video.ui.VideoPlayFragment;
import com.fenrevel.market.widget.video.VideoContentLayout;
import com.fenrevel.market.widget.video.VideoControllerLayout;
import com.fenrevel.market.widget.video.VideoPlayer;
import com.fenrevel.market.widget.video.VideoTextureView;

public class VideoController {

    private VideoPlayer player;
    private VideoPlayFragment callback;
    private VideoTextureView textureView;
    private VideoControllerLayout controllerLayout;
    private View mContentView;
    private int mContentHeight;

    public VideoController(VideoPlayFragment fragment,
                           View contentView,
                           VideoPlayer player,
                           VideoControllerLayout controllerLayout,
                           VideoTextureView textureView) {
        this.callback = fragment;
        this.mContentView = contentView;
        this.player = player;
        this.controllerLayout = controllerLayout;
        this.textureView = textureView;

    }

    public void resumeVideo() {
        callback.resetHideTimer();
        // The control is shown as playing even if play finds the player in a state it does not
        // start from.
        player.play();
        controllerLayout.setPlaySelected(true);
    }

    public void pauseVideo() {
        callback.resetHideTimer();
        player.pause();
        controllerLayout.setPlaySelected(false);
    }

    /**
     * The content view must be a VideoContentLayout or the cast throws. Content, texture and
     * control are switched before the fragment is told.
     */
    public void enterFullScreen() {
        ((VideoContentLayout) this.mContentView).setFullScreen(true);
        textureView.setFullScreen(true);
        controllerLayout.setScreenSelected(true);
        callback.enterFullScreen();
    }

    public void exitFullScreen() {
        ((VideoContentLayout) this.mContentView).setFullScreen(false);
        textureView.setFullScreen(false);
        controllerLayout.setScreenSelected(false);
        callback.exitFullScreen();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void onSeekProgress(int progress) {

    }

    /**
     * Progress is in seconds and is converted to the milliseconds MediaPlayer expects, so progress
     * 12 seeks to 12000.
     */
    public void seekTo(int progress) {
        callback.resetHideTimer();
        player.seekTo(progress * 1000);
    }

    /**
     * Ends a drag by cancelling the hide timer, which seekTo had restarted.
     */
    public void onSeekEnd() {
        callback.cancelHideTimer();
    }
}
