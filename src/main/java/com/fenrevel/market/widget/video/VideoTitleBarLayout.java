/*
 * Title bar over the video player that shows a game's name, icon and download button, bound from a
 * GameInfo. Its views are looked up in onFinishInflate, so bind, setTitle and setBackClickListener
 * only work after inflation. A null GameInfo hides the title, icon and button and makes the button
 * unclickable, while keeping their space. A non-null GameInfo shows them again, so the bar can be
 * rebound either way.
 */
package com.fenrevel.market.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

public class VideoTitleBarLayout extends ConstraintLayout {

    private ImageView backButton;
    private TextView titleView;
    private ImageView iconView;
    private GameDownloadHorizontalIBtn downloadButton;

    public VideoTitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        backButton = findViewById(R.id.fragment_video_play_back);
        titleView = findViewById(R.id.fragment_video_play_title);
        iconView = findViewById(R.id.fragment_video_play_icon);
        downloadButton = findViewById(R.id.fragment_video_play_btn);
    }

    public void bind(GameInfo gameInfo) {
        if (gameInfo == null) {
            // INVISIBLE, not GONE, keeps the layout from shifting when no game is bound.
            titleView.setVisibility(INVISIBLE);
            downloadButton.setVisibility(INVISIBLE);
            iconView.setVisibility(INVISIBLE);
            downloadButton.setClickable(false);
            return;
        }
        titleView.setVisibility(VISIBLE);
        downloadButton.setVisibility(VISIBLE);
        iconView.setVisibility(VISIBLE);
        downloadButton.setClickable(true);
        // The title is taken from gameInfo.name; the download button then receives the whole
        // GameInfo together with two false flags.
        setTitle(gameInfo.name);
        downloadButton.setGameInfo(gameInfo, false, false);
        // The icon is loaded through ImageLoader with the unwrapped activity as context.
        // gameInfo.versionInfo is read without a null check, so it must be present here.
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(getContext()))
                .setModel(gameInfo.versionInfo.icon)
                .setImageView(iconView)
                .setDefaultStyle()
                .start3();
    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getVisibility() != VISIBLE) {
            // While the bar is not VISIBLE it passes on every touch, so the back and download
            // buttons cannot be hit while it is hidden.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
