/*
 * Video control bar: a play/pause button, a seekbar with current and total time labels, and
 * full-screen and rotate buttons. Every user action is passed to the VideoControlListener. While
 * the bar is VISIBLE, a runnable reads the listener's current position every 1000 ms and reposts
 * itself; hiding the bar or starting a drag cancels it. The listener must be set before the bar is
 * shown or the seekbar and rotate button are used, because those paths call it without a null
 * check.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.app.BaseActivity;

import common.DeviceUtil;
import common.HandlerUtil;
import common.TimeFormatter;
import common.VideoControlListener;

/**
 * 功能：视频播放管理界面
 */

public class VideoControllerLayout extends LinearLayout {

    /**
     * Target of all control actions. The play and screen click handlers check it for null; the
     * seekbar, rotate, poller and setVisibility paths call it directly.
     */
    VideoControlListener controlListener;

    private ImageView playButton;

    private TextView currentTimeText;

    private SeekBar seekBar;

    private TextView endTimeText;

    private ImageView screenButton;

    private ImageView rotateButton;

    /**
     * Self-reposting poller. Each run refreshes the progress from the listener and schedules
     * itself again 1000 ms later, so it keeps going until removeCallbacks cancels it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress(controlListener.getCurrentPosition());

            HandlerUtil.postDelayed(BaseActivity.getHandler(DeviceUtil.getActivity(getContext())), mRunnable, 1000);
        }
    };

    public VideoControllerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        playButton = (ImageView) findViewById(R.id.fragment_video_play_controller_layout_play);

        currentTimeText = (TextView) findViewById(R.id.fragment_video_play_controller_layout_current_time);

        seekBar = (SeekBar) findViewById(R.id.fragment_video_play_controller_layout_seek);

        endTimeText = (TextView) findViewById(R.id.fragment_video_play_controller_layout_end_time);

        screenButton = (ImageView) findViewById(R.id.fragment_video_play_controller_layout_screen);

        rotateButton = (ImageView) findViewById(R.id.fragment_video_play_controller_layout_rotate);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state stands for "playing" and is set only through
                // setPlayingState. So a click while selected asks to pause, and the button does
                // not change its own state.
                if (v.isSelected()) {
                    if (null != controlListener) {
                        controlListener.pause();
                    }
                } else {
                    if (null != controlListener) {
                        controlListener.play();
                    }
                }
            }
        });

        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != controlListener) {
                    controlListener.onFullScreenClick();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress inside updateProgress also fires this callback, with fromUser false,
                // so the guard stops that loop. Multiplying by 1000 undoes updateProgress's
                // division: progress 42 becomes 42000, which shows as 42 again.
                if (fromUser) {
                    updateProgress(progress * 1000);

                    controlListener.onSeeking(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the poller so it does not move the thumb during a drag.
                // onStopTrackingTouch does not restart it; it restarts on the next
                // setVisibility(VISIBLE).
                HandlerUtil.removeCallbacks(BaseActivity.getHandler(DeviceUtil.getActivity(getContext())), mRunnable);

                controlListener.onSeekStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                controlListener.onSeekEnd(seekBar.getProgress());
            }
        });

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlListener.onRotateClick();
            }
        });
    }

    /**
     * 设置总时长
     *
     * @param totalDuration 总时长
     */
    public void setDuration(long totalDuration) {
        // The cast applies before the division, so the long is narrowed to int first. For example,
        // 90500 gives a seekbar max of 90.
        seekBar.setMax((int) totalDuration / 1000);

        endTimeText.setText(TimeFormatter.formatDuration(totalDuration / 1000, true));
    }

    /**
     * 进度显示
     */
    public void updateProgress(long value) {
        // The progress and the label come from the same value divided by 1000. For example, 65500
        // gives progress 65.
        seekBar.setProgress((int) (value / 1000));

        currentTimeText.setText(TimeFormatter.formatDuration(value / 1000, true));
    }

    /**
     * 相应控制事件
     */
    public void setControlListener(VideoControlListener listener) {
        this.controlListener = listener;
    }

    public void setFullScreen(boolean fullScreen) {
        updateFullScreenUi(fullScreen);
    }

    /**
     * Visibility drives polling. VISIBLE refreshes the position at once and starts the poller
     * after 1000 ms; any other value cancels it.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            updateProgress(controlListener.getCurrentPosition());

            HandlerUtil.postDelayed(BaseActivity.getHandler(getContext()), mRunnable, 1000);
        } else {
            HandlerUtil.removeCallbacks(BaseActivity.getHandler(getContext()), mRunnable);
        }
    }

    public void updateFullScreenUi(boolean fullScreen) {
        // The screen button's selected state holds the full-screen flag that isFullScreen reads,
        // even while the button is GONE in full screen.
        screenButton.setSelected(fullScreen);

        if (fullScreen) {
            screenButton.setVisibility(GONE);

            rotateButton.setVisibility(VISIBLE);
        } else {
            screenButton.setVisibility(VISIBLE);

            rotateButton.setVisibility(GONE);
        }
    }

    public boolean isFullScreen() {
        // The null check makes this return false if it is called before inflation has found the
        // button.
        return null != screenButton && screenButton.isSelected();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the bar is not VISIBLE, it returns false without dispatching, so its buttons and
        // seekbar receive no touches.
        if (getVisibility() != VISIBLE) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setPlayingState(boolean bPlaying) {
        playButton.setSelected(bPlaying);
    }

    public boolean isPlaying() {
        return playButton.isSelected();
    }

    /**
     * Disables play and seek, clears the playing state and zeroes the progress. The duration and
     * full-screen UI are left unchanged; setControlsEnabled(true) turns the controls back on.
     */
    public void reset() {
        setControlsEnabled(false);

        playButton.setSelected(false);

        updateProgress(0);
    }

    public void setControlsEnabled(boolean bEnable) {
        playButton.setEnabled(bEnable);

        seekBar.setEnabled(bEnable);
    }
}
