/*
 * On a MediaPlayer error, marks the player as failed, hides the loading view, shows the play
 * control unselected and shows a short network-error toast.
 */
package com.fenrevel.market.widget.video.player;

import android.media.MediaPlayer;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.widget.video.VideoControllerLayout;
import com.fenrevel.market.widget.video.VideoLoadingView;
import com.fenrevel.market.widget.video.VideoPlayer;
import com.fenrevel.market.widget.video.player2.PlayState;
import com.fenrevel.market.widget.video.player2.PlayerMode;

public class ErrorListener implements MediaPlayer.OnErrorListener {
    private VideoPlayer player;
    private VideoLoadingView loadingView;
    private VideoControllerLayout controllerLayout;

    public ErrorListener(VideoPlayer player,
                         VideoLoadingView loadingView,
                         VideoControllerLayout controllerLayout) {
        this.player = player;
        this.loadingView = loadingView;
        this.controllerLayout = controllerLayout;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // The error state lets a later start rebuild the player from scratch.
        player.setState(PlayState.STATE_ERROR, PlayerMode.STATE_UN_CHANGE);
        loadingView.setVisibility(View.INVISIBLE);
        controllerLayout.setPlaySelected(false);
        ToastHelper.getInstance().showShortToastRes(R.string.toast_video_net_error);
        // Returning false tells MediaPlayer the error was not handled, so it then calls the
        // completion listener, which resets the player.
        return false;
    }
}
