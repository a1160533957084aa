/*
 * Playback control bar that forwards button and seek-bar input to a VideoController and shows the
 * playback position in whole seconds. The seek bar works in seconds while positions are in
 * milliseconds, so values are divided or multiplied by 1000 as they pass between them. A
 * self-reposting runnable polls the controller once a second while the bar is visible.
 * setVisibility starts and stops it, and a user drag stops it. setController must be called before
 * the bar is shown or dragged, because those paths call the controller without a null check.
 */
package com.fenrevel.market.widget.video;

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
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.video.player.VideoController;

public class VideoControllerLayout extends LinearLayout {

    private VideoController controller;

    private ImageView playButton;
    private TextView currentTimeView;
    private TextView endTimeView;
    private SeekBar seekBar;
    private ImageView screenButton;

    // Refreshes the shown position once a second.
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setCurrentPosition(controller.getCurrentPosition());
            // The runnable reposts itself, so once started it keeps running until removeCallback
            // cancels it. The handler is taken from the unwrapped activity.
            HandlerUtils.postDelayed(BaseActivity.getHandler(ViewUtils.unwrapActivity(getContext())), mRunnable, 1000);
        }
    };

    public VideoControllerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        playButton = findViewById(R.id.fragment_video_play_controller_layout_play);
        currentTimeView = findViewById(R.id.fragment_video_play_controller_layout_current_time);

        seekBar = findViewById(R.id.fragment_video_play_controller_layout_seek);
        endTimeView = findViewById(R.id.fragment_video_play_controller_layout_end_time);
        screenButton = findViewById(R.id.fragment_video_play_controller_layout_screen);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected flag means playing: a click while selected pauses,
                // otherwise it resumes. The flag changes only through setPlaySelected, never in
                // this listener.
                if (v.isSelected()) {
                    if (controller != null) {
                        controller.pauseVideo();
                    }
                } else {
                    if (controller != null) {
                        controller.resumeVideo();
                    }
                }
            }
        });

        screenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means full screen is on, so a click leaves it; the flag itself is
                // updated through setScreenSelected.
                if (v.isSelected()) {
                    if (controller != null) {
                        controller.exitFullScreen();
                    }
                } else {
                    if (controller != null) {
                        controller.enterFullScreen();
                    }
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label and notify the controller. Progress is in
                // seconds, so it is scaled back for the label: progress 75 becomes 75000 ms.
                if (fromUser) {
                    setCurrentPosition(progress * 1000);
                    controller.onSeekProgress(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops as the drag begins, so the timer does not move the thumb while the
                // user is dragging it.
                HandlerUtils.removeCallback(BaseActivity.getHandler(ViewUtils.unwrapActivity(getContext())), mRunnable);
                controller.onSeekEnd();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The thumb position is passed in seconds, exactly as the seek bar holds it.
                controller.seekTo(seekBar.getProgress());
            }
        });
    }

    public void setDuration(long ms) {
        // The maximum is in whole seconds: 125000 ms gives 125, and the remainder is dropped.
        seekBar.setMax((int) ms / 1000);
        endTimeView.setText(DateFormatter.formatDuration(ms / 1000, true));
    }

    public void setCurrentPosition(long ms) {
        // Both the thumb and the label truncate to whole seconds, so 1999 ms shows as 1 second.
        seekBar.setProgress((int) (ms / 1000));
        currentTimeView.setText(DateFormatter.formatDuration(ms / 1000, true));
    }

    public void setController(VideoController controller) {
        this.controller = controller;
    }

    public void setScreenButtonHidden(boolean hidden) {
        screenButton.setVisibility(hidden ? GONE : VISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Showing the bar syncs the position at once and starts polling one second later;
            // hiding the bar cancels the pending poll.
            setCurrentPosition(controller.getCurrentPosition());
            HandlerUtils.postDelayed(BaseActivity.getHandler(getContext()), mRunnable, 1000);
        } else {
            HandlerUtils.removeCallback(BaseActivity.getHandler(getContext()), mRunnable);
        }
    }

    public void setScreenSelected(boolean selected) {
        screenButton.setSelected(selected);
    }

    public boolean isFullScreen() {
        // Follows the screen button's selected flag. Returns false before inflation, while the
        // button is still null.
        return screenButton != null && screenButton.isSelected();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A bar that is not VISIBLE passes on every touch, so its buttons and seek bar never react
        // while it is hidden.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setPlaySelected(boolean selected) {
        playButton.setSelected(selected);
    }

    public void reset() {
        // Clears the playing flag and moves the thumb and label back to zero. The duration and the
        // timer are left unchanged.
        playButton.setSelected(false);
        setCurrentPosition(0l);
    }
}
