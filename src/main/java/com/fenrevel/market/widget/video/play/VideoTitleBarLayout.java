/*
 * A title bar for video playback that shows either a game's name, icon and download button or just
 * a video title, plus a back button. onFinishInflate looks up the child views by ID, so
 * bindGameInfo, setTitle and setBackClickListener only work after inflation has finished. While
 * the bar is not VISIBLE it refuses touch events.
 */
package com.fenrevel.market.widget.video.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

import common.DeviceUtil;
import common.ImageLoader;

public class VideoTitleBarLayout extends ConstraintLayout {

    private ImageView backView;
    private TextView titleView;
    private ImageView iconView;
    private GameDownloadHorizontalIBtn downloadButton;

    public VideoTitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        backView = (ImageView) findViewById(R.id.fragment_video_play_back);
        titleView = (TextView) findViewById(R.id.fragment_video_play_title);
        iconView = (ImageView) findViewById(R.id.fragment_video_play_icon);
        downloadButton = (GameDownloadHorizontalIBtn) findViewById(R.id.fragment_video_play_btn);
    }

    /**
     * With a null gameInfo, videoTitle is shown and the icon and button become INVISIBLE, which
     * keeps their layout space, and the button also stops taking clicks. Otherwise both are shown
     * again, the game name replaces videoTitle, and the icon is loaded from
     * gameInfo.versionInfo.icon.
     */
    public void bindGameInfo(GameInfo gameInfo, String videoTitle) {
        if (gameInfo == null) {
            setTitle(videoTitle);
            downloadButton.setVisibility(View.INVISIBLE);
            iconView.setVisibility(View.INVISIBLE);
            // Hiding alone is not treated as enough here, so the button is also made unclickable.
            downloadButton.setClickable(false);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            downloadButton.setClickable(true);
            setTitle(gameInfo.name);
            downloadButton.setGameInfo(gameInfo, false, false);
            // The loader is tied to the Activity found from this view's context.
            new ImageLoader
                    .Builder()
                    .with(DeviceUtil.getActivity(getContext()))
                    .load(gameInfo.versionInfo.icon)
                    .into(iconView)
                    .build()
                    .display();
        }

    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackClickListener(View.OnClickListener backClickListener){
        backView.setOnClickListener(backClickListener);
    }

    /**
     * When the bar is hidden, false is returned before any child sees the event, so the back view
     * and the download button cannot react to touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getVisibility()!=VISIBLE){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
