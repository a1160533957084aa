/*
 * Drives one Android MediaPlayer that plays the stored url onto a SurfaceTexture, and keeps a
 * PlayState and a PlayerMode that it reports to the fragment callback whenever setState runs.
 * Callers set the url, listeners and callback, call start to build a player, then prepare once a
 * texture is set. The registered listeners push state back through setState, and PreparedListener
 * calls play when loading ends. Release frees the player and its Surface and returns the state to
 * idle, while savePosition and play carry the playback offset across a texture being destroyed and
 * rebuilt.
 */
package com.fenrevel.market.widget.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.fenrevel.market.video.ui.VideoPlayFragment;
import com.fenrevel.market.widget.video.player.BufferingUpdateListener;
import com.fenrevel.market.widget.video.player.CompletionListener;
import com.fenrevel.market.widget.video.player.ErrorListener;
import com.fenrevel.market.widget.video.player.InfoListener;
import com.fenrevel.market.widget.video.player.PreparedListener;
import com.fenrevel.market.widget.video.player.SeekCompleteListener;
import com.fenrevel.market.widget.video.player.VideoReleaser;
import com.fenrevel.market.widget.video.player.VideoSizeListener;
import com.fenrevel.market.widget.video.player2.PlayState;
import com.fenrevel.market.widget.video.player2.PlayerMode;

public class VideoPlayer {

    private String url;

    private Context mContext;
    private VideoPlayFragment callback;

    private SurfaceTexture surfaceTexture;
    private MediaPlayer mediaPlayer;
    private Surface surface;

    /**
     * True from createPlayer until prepare returns, so isPlaying reports playback as under way
     * even while release has left the state idle during the rebuild.
     */
    private boolean starting;

    /**
     * The listener fields are read only in createPlayer, so each setter must be called before
     * start for the new player to receive that listener.
     */
    private VideoSizeListener videoSizeListener;
    private PreparedListener preparedListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private VideoReleaser releaser;
    private SeekCompleteListener seekListener;

    private PlayState state = PlayState.STATE_IDLE;
    private PlayerMode playerState = PlayerMode.PLAYER_IDLE;

    /**
     * Offset in milliseconds recorded by savePosition, clamped at 0; play seeks to it once and
     * clears it, and reset(true) discards it.
     */
    private long savedPosition;


    private long bufferPercent;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void createPlayer() {
        starting = true;
        // Frees any earlier player and Surface without calling the releaser, leaving the state
        // idle and the mode normal.
        release(false);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        mediaPlayer.setOnSeekCompleteListener(seekListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        mediaPlayer.setScreenOnWhilePlaying(true);
    }

    public void start() {
        // Only an idle, failed or completed player is rebuilt; while preparing, playing, paused or
        // buffering, start does nothing and the current player is kept.
        if (state == PlayState.STATE_IDLE || state == PlayState.STATE_ERROR || state == PlayState.STATE_COMPLETED) {
            createPlayer();
        }
    }

    /**
     * Needs createPlayer to have run and the surface texture to be set; with an empty url nothing
     * is loaded. Any exception, including one from a missing player, releases everything with the
     * releaser called.
     */
    public void prepare() {
        try {
            if (!TextUtils.isEmpty(url)) {
                mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
                // The state moves to preparing as soon as the asynchronous prepare is requested;
                // PreparedListener moves it on when the player is ready.
                setState(PlayState.STATE_PREPARING, playerState);
                // Minimal holder that only hands the texture's surface to the player
                mediaPlayer.setDisplay(new SurfaceHolder() {
                    @Override
                    public void addCallback(Callback callback) {
                    }

                    @Override
                    public void removeCallback(Callback callback) {
                    }

                    @Override
                    public boolean isCreating() {
                        return false;
                    }

                    @Override
                    public void setType(int type) {
                    }

                    @Override
                    public void setFixedSize(int width, int height) {
                    }

                    @Override
                    public void setSizeFromLayout() {
                    }

                    @Override
                    public void setFormat(int format) {
                    }

                    @Override
                    public void setKeepScreenOn(boolean screenOn) {
                    }

                    @Override
                    public Canvas lockCanvas() {
                        return null;
                    }

                    @Override
                    public Canvas lockCanvas(Rect dirty) {
                        return null;
                    }

                    @Override
                    public void unlockCanvasAndPost(Canvas canvas) {
                    }

                    @Override
                    public Rect getSurfaceFrame() {
                        return null;
                    }

                    @Override
                    public Surface getSurface() {
                        // Wraps the stored texture in a Surface once and reuses it until release.
                        if (null == surface) {
                            surface = new Surface(surfaceTexture);
                        }
                        return surface;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            release(true);
        }
        starting = false;
    }

    public void setState(PlayState state, PlayerMode playerState) {
        // STATE_NO_CHANGE and STATE_UN_CHANGE are markers that keep the current value, so a caller
        // can change one field alone; setState(STATE_COMPLETED, STATE_UN_CHANGE) changes only the
        // play state.
        if (PlayState.STATE_NO_CHANGE != state) {
            this.state = state;
        }
        if (PlayerMode.STATE_UN_CHANGE != playerState) {
            this.playerState = playerState;
        }
        // The callback is notified on every call, even when both arguments are markers, so
        // setCallback has to come before the first state change.
        callback.notifyStateChanged();
    }

    public PlayState getState() {
        return state;
    }

    public void setBufferPercent(long bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public long getCurrentPosition() {
        return null == mediaPlayer ? 0 : mediaPlayer.getCurrentPosition();
    }

    public void setVideoSizeListener(VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setReleaser(VideoReleaser releaser) {
        this.releaser = releaser;
    }

    public void setSeekListener(SeekCompleteListener seekListener) {
        this.seekListener = seekListener;
    }

    public void seekTo(int position) {
        if (null != mediaPlayer) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Always releases with the releaser called. A true argument also drops the saved position, so
     * a video that ran to its end starts over, while false keeps the offset taken by savePosition.
     */
    public void reset(boolean systemReleaseCall) {
        release(true);
        if (systemReleaseCall) {
            savedPosition = 0;
        }
    }

    public void pause() {
        // Playing becomes paused and buffering-while-playing becomes buffering-while-paused; in
        // every other state the player is not touched.
        if (state == PlayState.STATE_PLAYING) {
            mediaPlayer.pause();
            state = PlayState.STATE_PAUSED;
            setState(PlayState.STATE_PAUSED, playerState);
        }
        if (state == PlayState.STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            state = PlayState.STATE_BUFFERING_PAUSED;
            setState(PlayState.STATE_BUFFERING_PAUSED, playerState);
        }
    }

    /**
     * A saved position above 0 is applied before starting. It is then cleared, so later plays
     * continue from where playback paused.
     */
    public void play() {
        if (savedPosition > 0) {
            seekTo((int) savedPosition);
            savedPosition = 0;
        }
        // Prepared is accepted so the call from PreparedListener starts the first playback;
        // buffering paused resumes as buffering playing, which InfoListener turns into playing
        // when buffering ends.
        if (state == PlayState.STATE_PAUSED || state == PlayState.STATE_PREPARED) {
            mediaPlayer.start();
            state = PlayState.STATE_PLAYING;
            setState(PlayState.STATE_PLAYING, playerState);
        }
        if (state == PlayState.STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            state = PlayState.STATE_BUFFERING_PLAYING;
            setState(PlayState.STATE_BUFFERING_PLAYING, playerState);
        }
    }

    /**
     * With systemCall true the releaser also resets the controller layout. Afterwards the mode is
     * normal, not the PLAYER_IDLE the field starts with.
     */
    public void release(boolean systemCall) {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (null != surface) {
            surface.release();
            surface = null;
        }
        if (systemCall) {
            releaser.release();
        }
        state = PlayState.STATE_IDLE;
        playerState = PlayerMode.PLAYER_NORMAL;
    }

    public boolean isIdle() {
        return PlayState.STATE_IDLE == state;
    }

    /**
     * A video still loading counts as playing through the starting flag, preparing and prepared;
     * paused, buffering paused, completed, error and idle do not.
     */
    public boolean isPlaying() {
        return starting
                || (PlayState.STATE_PREPARING == state)
                || (PlayState.STATE_PREPARED == state)
                || (PlayState.STATE_BUFFERING_PLAYING == state)
                || (PlayState.STATE_PLAYING == state);
    }

    /**
     * Acts only when not idle: it records the current offset, then runs the completion path with
     * systemCall false, which resets the views and releases the player but keeps the offset for
     * the next play. Exceptions are printed and otherwise ignored.
     */
    public void savePosition() {
        try {
            if (!isIdle()) {
                savedPosition = null == mediaPlayer ? 0 : mediaPlayer.getCurrentPosition();
                if (savedPosition <= 0) {
                    savedPosition = 0;
                }
                completionListener.onPlaybackComplete(mediaPlayer, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(VideoPlayFragment callback) {
        this.callback = callback;
    }
}
