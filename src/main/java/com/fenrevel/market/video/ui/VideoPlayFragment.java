/*
 * Plays one game video inside a fragment: initViews builds a VideoPlayer, gives each player event
 * to its own listener object that updates the loading view, controller bar, big play button or
 * texture, and links the controller bar to the player through a VideoController. Playback starts
 * from lazyLoad or the big button through startPlayback, while pause, release and onDestroy stop
 * it or tear it down. The title bar and controller bar share one visibility state, the selected
 * flag of playFrame, which toggleControllers flips and a delayed post flips back. Entering or
 * leaving full screen changes the requested orientation and system UI flags and reports to an
 * optional FullScreenListener and VideoStateListener.
 */
package com.fenrevel.market.video.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.callback.toggle.FullScreenListener;
import com.fenrevel.market.presenter.misc.MiscView;
import com.fenrevel.market.presenter.game.GameVideoPresenter;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.helper2.ScreenOrientationListener;
import com.fenrevel.market.widget.video.VideoControllerLayout;
import com.fenrevel.market.widget.video.VideoLoadingView;
import com.fenrevel.market.widget.video.VideoPlayer;
import com.fenrevel.market.widget.video.VideoTextureView;
import com.fenrevel.market.widget.video.VideoTitleBarLayout;
import com.fenrevel.market.widget.video.player.CompletionListener;
import com.fenrevel.market.widget.video.player.ErrorListener;
import com.fenrevel.market.widget.video.player.InfoListener;
import com.fenrevel.market.widget.video.player.PreparedListener;
import com.fenrevel.market.widget.video.player.SeekCompleteListener;
import com.fenrevel.market.widget.video.player.TextureSurfaceListener;
import com.fenrevel.market.widget.video.player.VideoController;
import com.fenrevel.market.widget.video.player.VideoReleaser;
import com.fenrevel.market.widget.video.player.VideoSizeListener;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

/**
 * The widget fields have no private modifier, so VideoPlayViewBinder in the same package can
 * assign them directly.
 */
public class VideoPlayFragment extends BaseToolbarFragment<GameVideoPresenter> implements MiscView {

    // 标题栏布局
    @FindView(R.id.fragment_video_play_title_layout)
    VideoTitleBarLayout titleBarLayout;
    // 视频纹理视图
    @FindView(R.id.fragment_video_play_texture)
    VideoTextureView textureView;
    // 控制器布局
    @FindView(R.id.fragment_video_play_controller_layout)
    VideoControllerLayout controllerLayout;
    // 播放帧视图
    @FindView(R.id.fragment_video_play_frame)
    View playFrame;
    // 大播放按钮
    @FindView(R.id.fragment_video_play_big_btn)
    View bigPlayButton;
    // 加载视图
    @FindView(R.id.fragment_video_play_loading_view)
    VideoLoadingView loadingView2;

    // 视频播放器
    private VideoPlayer videoPlayer;
    // 控制器回调
    private VideoController controllerCallback;
    // 播放完成监听器
    private CompletionListener playbackStateHandler;
    // 屏幕方向监听器
    private ScreenOrientationListener orientationHelper;
    // 全屏监听器
    private FullScreenListener fullScreenListener;
    // 状态改变监听器
    private VideoStateListener stateListener;

    // 是否强制全屏
    private boolean fullScreenForced;
    // 是否强制横屏
    private boolean forceLandscape;

    /**
     * 初始化视图
     * @param root 根视图
     */
    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // 开启窗口硬件加速
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // 绑定游戏信息到标题栏
        titleBarLayout.bind(presenter.getGameInfo());
        // 设置标题栏返回点击监听
        titleBarLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back arrow always goes through the controller to leave full
                // screen; it never finishes the activity the way onBackPressed can.
                // controllerCallback is read only at click time, so assigning it later in this
                // method is enough.
                controllerCallback.exitFullScreen();
            }
        });
        // 获取全屏标志
        fullScreenForced = presenter.isFlag();
        // 设置纹理视图全屏状态
        textureView.setFullScreen(fullScreenForced);
        // 设置控制器全屏按钮隐藏状态
        controllerLayout.setScreenButtonHidden(fullScreenForced);
        // 创建视频播放器
        videoPlayer = new VideoPlayer();
        videoPlayer.setCallback(this);
        // 设置播放URL
        videoPlayer.setUrl(presenter.getVideoUrl());
        // 创建信息监听器
        InfoListener infoHandler = new InfoListener(videoPlayer, loadingView2, controllerLayout);
        videoPlayer.setInfoListener(infoHandler);
        // 创建播放完成监听器
        playbackStateHandler = new CompletionListener(this, videoPlayer, loadingView2, controllerLayout, bigPlayButton);
        // Kept in a field rather than a local because release() calls its onCompletion directly.
        videoPlayer.setCompletionListener(playbackStateHandler);
        // 创建错误监听器
        ErrorListener errorHandler = new ErrorListener(videoPlayer, loadingView2, controllerLayout);
        videoPlayer.setErrorListener(errorHandler);
        // 创建视频尺寸变化监听器
        VideoSizeListener sizeHandler = new VideoSizeListener(this, textureView);
        videoPlayer.setVideoSizeListener(sizeHandler);
        // 创建准备完成监听器
        PreparedListener preparedHandler = new PreparedListener(videoPlayer, controllerLayout);
        videoPlayer.setPreparedListener(preparedHandler);
        // 创建视频释放器
        VideoReleaser videoReleaser = new VideoReleaser(controllerLayout);
        videoPlayer.setReleaser(videoReleaser);
        // 创建定位完成监听器
        SeekCompleteListener seekCompleteListener = new SeekCompleteListener(controllerLayout);
        videoPlayer.setSeekListener(seekCompleteListener);
        // 创建屏幕方向监听器
        orientationHelper = new ScreenOrientationListener(activity);
        orientationHelper.setCallback(new ScreenOrientationListener.OrientationCallback() {
            @Override
            public void onOrientation(int targetOrientation) {
                // Sensor turns are applied only while the controller is full screen (or not yet
                // bound); in the inline view they are ignored and the orientation set by
                // exitFullScreen stays.
                if (controllerLayout == null || controllerLayout.isFullScreen()) {
                    activity.setRequestedOrientation(targetOrientation);
                    // Re-measures the texture so the video fits the new screen shape.
                    textureView.requestLayout();
                }
            }
        });
        // Paired with disable() in onDestroy; the helper stays enabled for the fragment's whole
        // life.
        orientationHelper.enable();
        // 创建控制器回调
        controllerCallback = new VideoController(this, root, videoPlayer, controllerLayout, textureView);
        controllerLayout.setController(controllerCallback);
        // 设置播放帧选中状态并切换控制器显示
        playFrame.setSelected(true);
        // The flag is set to true and then flipped by toggleControllers, so the overlays start
        // hidden, and because the flag ends up false, resetHideTimer posts no hide task.
        toggleControllers();
        // 设置播放帧点击监听
        playFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControllers();
            }
        });
        // 创建纹理表面监听器
        TextureSurfaceListener surfaceHandler = new TextureSurfaceListener(videoPlayer, textureView);
        textureView.setSurfaceTextureListener(surfaceHandler);
    }

    /**
     * 切换控制器显示状态
     */
    private void toggleControllers() {
        // Flipping the flag first means both overlays and the timer below read the new state.
        playFrame.setSelected(!playFrame.isSelected());
        setTitleBarVisible(playFrame.isSelected());
        setControllerVisible(playFrame.isSelected());
        resetHideTimer();
    }

    /**
     * 重置隐藏定时器
     */
    public void resetHideTimer() {
        // Cancelling first means a new countdown replaces any earlier one instead of adding to it.
        cancelHideTimer();
        if (playFrame.isSelected()) {
            // Example: a tap shows the overlays (flag true); 3000 ms later toggleControllers sets
            // the flag to false and hides them, and since the flag is now false no further task is
            // posted.
            HandlerUtils.postDelayed(mHandler, new Runnable() {
                @Override
                public void run() {
                    toggleControllers();
                }
            }, 3000L);
        }
    }

    /**
     * 取消隐藏定时器
     */
    public void cancelHideTimer() {
        HandlerUtils.cancelAll(mHandler);
    }

    /**
     * 设置标题栏可见性
     * @param visible 是否可见
     */
    private void setTitleBarVisible(boolean visible) {
        // The title bar needs both the request and full screen: inline, visible=true still gives
        // INVISIBLE. INVISIBLE keeps its layout space, unlike GONE.
        titleBarLayout.setVisibility(visible && controllerLayout != null && controllerLayout.isFullScreen() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置控制器可见性
     * @param visible 是否可见
     */
    private void setControllerVisible(boolean visible) {
        controllerLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 延迟加载
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Playback starts on its own the first time the fragment lazily loads.
        startPlayback();
    }

    /**
     * Also reached from lazyLoad and playUrl. From idle it starts the player and then removes and
     * re-adds textureView at child index 1 of mContentView, which sets its place among its
     * siblings. Otherwise it resumes through the controller.
     */
    @ViewClick(R.id.fragment_video_play_big_btn)
    public void startPlayback() {
        // 隐藏大播放按钮
        bigPlayButton.setVisibility(View.INVISIBLE);
        // 如果播放器空闲
        if (videoPlayer.isIdle()) {
            // 显示加载视图
            loadingView2.setVisibility(View.VISIBLE);
            // 开始播放
            videoPlayer.start();
            // 重新添加纹理视图到索引1的位置
            ((ViewGroup) mContentView).removeView(textureView);
            ((ViewGroup) mContentView).addView(textureView, 1);
        } else {
            // 恢复播放
            controllerCallback.resumeVideo();
        }
    }

    /**
     * 播放指定URL
     * @param url 视频URL
     */
    public void playUrl(String url) {
        // 设置新的URL
        presenter.setVideoUrl(url);
        // 释放当前视频
        videoPlayer.release(false);
        // 设置新URL
        videoPlayer.setUrl(url);
        // 开始播放
        startPlayback();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Ending playback through the completion listener reuses its end-of-video handling of the
        // player, loading view, controller bar and big button.
        playbackStateHandler.onCompletion(null);
    }

    /**
     * 设置Fragment可见性
     * @param visible 是否可见
     */
    public void setFragmentVisible(boolean visible) {
        // 通知全屏监听器可见性变化
        if (fullScreenListener != null) {
            // The listener is told before the full-screen check, so it hears every call even when
            // the transaction is skipped.
            fullScreenListener.onVisibleChanged(visible);
        }
        // 如果控制器全屏，则不切换显示状态
        if (controllerLayout != null && controllerLayout.isFullScreen()) {
            // While full screen the fragment is never hidden or shown here.
            return;
        }
        // 开启事务显示/隐藏Fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (visible) {
            transaction.show(this);
        } else {
            transaction.hide(this);
            // Only hiding reports a state change; showing does not.
            notifyStateChanged();
        }
        commitSafely(transaction);
    }

    /**
     * 处理返回键
     * @return 是否已处理
     */
    @Override
    public boolean onBackPressed() {
        // 如果强制全屏标志为true，则结束Activity
        if (presenter.isFlag()) {
            // The same presenter flag that forces full screen in initViews makes back close the
            // whole activity.
            activity.finish();
            return true;
        }
        // 退出全屏
        controllerCallback.exitFullScreen();
        // Back is always consumed, so it never reaches the activity's default handling.
        return true;
    }

    /**
     * 暂停时调用
     */
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses the video and brings back the big play button.
        pause();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Before the content view exists the widgets and controller are unset, so pausing does
        // nothing.
        if (mContentView != null) {
            // 隐藏加载视图
            loadingView2.setVisibility(View.INVISIBLE);
            // 显示大播放按钮
            bigPlayButton.setVisibility(View.VISIBLE);
            // 暂停视频
            controllerCallback.pauseVideo();
        }
    }

    /**
     * 判断是否全屏
     * @return 是否全屏
     */
    public boolean isFullScreen() {
        // Null-safe: reports false until the controller layout is bound.
        return controllerLayout != null && controllerLayout.isFullScreen();
    }

    /**
     * 销毁时调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放播放器
        if (videoPlayer != null) {
            // true here for final teardown, false in playUrl, where the same player is reused with
            // a new URL.
            videoPlayer.release(true);
        }
        // 禁用屏幕方向监听
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        // fullScreenForced is read once in initViews; when set, both enter and exit return at once
        // and the screen keeps its initial mode.
        if (fullScreenForced) {
            return;
        }
        // 调用全屏监听器
        if (fullScreenListener != null) {
            // Notified first, before the title bar, orientation and system UI change.
            fullScreenListener.onExitFullScreen();
        }
        // 隐藏标题栏
        setTitleBarVisible(false);
        // 设置屏幕方向为竖屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 通知状态改变
        notifyStateChanged();
        // 设置系统UI标志
        setSystemUiFlags(false);
    }

    /**
     * 进入全屏
     */
    public void enterFullScreen() {
        if (fullScreenForced) {
            return;
        }
        // 调用全屏监听器
        if (fullScreenListener != null) {
            fullScreenListener.onEnterFullScreen();
        }
        // 显示标题栏
        setTitleBarVisible(true);
        // 根据强制横屏标志设置屏幕方向
        if (forceLandscape) {
            // forceLandscape is false unless setForceLandscape(true) was called, so by default
            // full screen stays portrait.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 通知状态改变
        notifyStateChanged();
        // 如果播放器空闲，隐藏Fragment
        if (videoPlayer.isIdle()) {
            // When nothing has played yet this goes through setFragmentVisible, which also tells
            // the fullScreenListener.
            setFragmentVisible(false);
        }
        // 设置系统UI标志
        setSystemUiFlags(true);
    }

    /**
     * 设置系统UI标志
     * @param fullScreen 是否全屏
     */
    private void setSystemUiFlags(boolean fullScreen) {
        Window window = activity.getWindow();
        if (fullScreen) {
            // Below KitKat no system UI flags are changed in either direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                // Hides status and navigation bars; sticky immersive lets a swipe show them
                // briefly without leaving this mode.
                window.getDecorView().setSystemUiVisibility(flags);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                // The bars come back, but content still lays out behind the status bar because
                // LAYOUT_FULLSCREEN stays set.
                window.getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    /**
     * 设置强制横屏
     * @param forceLandscape 是否强制横屏
     */
    public void setForceLandscape(boolean forceLandscape) {
        // Read only by enterFullScreen, so it takes effect on the next entry into full screen.
        this.forceLandscape = forceLandscape;
    }

    /**
     * 设置全屏监听器
     * @param listener 全屏监听器
     */
    public void setFullScreenListener(FullScreenListener listener) {
        // May stay null; every use is null-checked.
        this.fullScreenListener = listener;
    }

    /**
     * 通知状态改变
     */
    public void notifyStateChanged() {
        if (stateListener != null) {
            // Reports the player's state at call time; called from hiding the fragment and from
            // entering and leaving full screen.
            stateListener.onPlayStateChanged(videoPlayer.isPlaying(), isFullScreen());
        }
    }

    /**
     * 设置状态监听器
     * @param listener 状态监听器
     */
    public void setStateListener(VideoStateListener listener) {
        // Optional; with none set, notifyStateChanged does nothing.
        this.stateListener = listener;
    }

    /**
     * 视频状态监听器接口
     */
    public interface VideoStateListener {
        /**
         * 播放状态变化回调
         * @param playing 是否正在播放
         * @param fullScreen 是否全屏
         */
        void onPlayStateChanged(boolean playing, boolean fullScreen);
    }

    /**
     * 获取名称
     * @return Fragment名称
     */
    @Override
    protected String getName() {
        return "VideoFragment";
    }

    /**
     * 获取工具栏布局
     * @return 0表示不使用工具栏
     */
    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    /**
     * 获取布局ID
     * @return 布局资源ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_play_layout;
    }
}
