/*
 * Builds an editor-recommendation detail screen: a header image and title, then a column of text,
 * game, image and video entries built from the presenter's recommendation bean, plus a separate
 * bottom strip listing every game entry again. initViews wires the scroll listener, the strip's
 * close view and a hidden child video player; lazyLoad then fills contentLayout in item order.
 * Text items not split by a game, image or video item share one TextView through mTextView.
 * Scrolling down slides the game strip off the bottom and scrolling up brings it back through one
 * ValueAnimator, until the close view hides the strip. Back presses go first to a full-screen
 * video, then to a visible video layout.
 */
package com.fenrevel.market.editor.recommend;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.game.recommend.AppTopicItemContentBean;
import com.fenrevel.market.bean.game.recommend.EditorItemBean;
import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.contract.game.recommend.RecommendView;
import com.fenrevel.market.base.BaseFragment;
import com.fenrevel.market.base.OptionMenuFragment;
import com.fenrevel.market.video.ui.VideoPlayFragment;
import com.fenrevel.market.editor.recommend2.EditorRecommendPresenter;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.text.link.ColoredLinkSpan;
import com.fenrevel.market.text.link.LinkTouchHandler;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.helper2.ToolbarTitleHelper;
import com.fenrevel.market.widget.game.GameInfoLayout;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;
import com.fenrevel.market.widget.game.recommend.GameEditorRecommendScrollView;
import com.fenrevel.market.widget.game.recommend.GameEditorRecommendVideoLayout;
import com.fenrevel.market.widget.icon.RatioColorFilterImageView;
import com.fenrevel.market.widget.icon.VideoIconView;

import ken.android.view.FindView;

public class GameEditorRecommendDetailFragment extends OptionMenuFragment<EditorRecommendPresenter>
        implements RecommendView {
    /**
     * Aspect ratio, width 334 to height 191, used to size both image and video tiles to the screen
     * width.
     */
    private static final Point DEFAULT_IMAGE_SIZE = new Point(334, 191);

    /**
     * Records which way the strip was last sent; it is set when an animation starts, not when it
     * ends, and starts true because the strip begins on screen.
     */
    protected boolean allGameShown = true;
    /**
     * Set only by the close view and never cleared here, so once true the scroll listener stops
     * moving the strip.
     */
    protected boolean allGameClosed;

    @FindView(R.id.fragment_game_editor_recommend_detail_layout_header_icon)
    protected ImageView headerIcon;
    @FindView(R.id.fragment_game_editor_recommend_detail_layout_title)
    protected TextView titleView;
    @FindView(R.id.fragment_game_editor_recommend_detail_layout_scroll)
    protected GameEditorRecommendScrollView scrollView;
    @FindView(R.id.fragment_game_editor_recommend_detail_layout_content)
    protected ViewGroup contentLayout;
    @FindView(R.id.fragment_game_editor_recommend_video_content)
    protected GameEditorRecommendVideoLayout videoLayout;

    @FindView(R.id.fragment_game_editor_recommend_all_game_layout)
    protected ViewGroup allGameLayout;
    @FindView(R.id.fragment_game_editor_recommend_all_game_layout_content)
    protected ViewGroup allGameContent;
    @FindView(R.id.fragment_game_editor_recommend_all_game_layout_close)
    protected View allGameCloseView;

    /**
     * Created in initVideoFragment but only attached to the fragment manager about 100 ms later,
     * so clicks check isAdded before using it.
     */
    private VideoPlayFragment videoFragment;
    /**
     * The TextView that the current run of text items is appended to; null means the next text
     * item starts a new TextView.
     */
    private TextView mTextView;
    /**
     * Holds the most recent strip animation so a new one is refused while it runs and onDestroy
     * can cancel it.
     */
    private ValueAnimator mValueAnimator;

    @Override
    protected String getName() {
        return "GameEditorRecommendDetailFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_editor_recommend_detail_layout;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Runs before the listeners are set, so the player exists before any video tile can be
        // clicked.
        initVideoFragment();
        GameEditorRecommendScrollView.OnScrollChangedListener onScrollChangedListener =
                new GameEditorRecommendScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        try {
                            boolean showTitle = false;
                            // The title appears once the scroll offset covers the header height
                            // minus the toolbar height: with a 600 px header and a 150 px toolbar,
                            // t = 450 shows it and t = 449 hides it; t = 0 always hides it, and
                            // Math.abs also counts negative overscroll offsets.
                            if (t != 0 && headerIcon.getHeight() - toolbar.getHeight() <= Math.abs(t)) {
                                showTitle = true;
                            }
                            ToolbarTitleHelper.applyToolbarStateAlt(toolbar, getString(R.string.text_game_editor_recommend_detail), showTitle);

                            // The furthest real scroll offset; the range check below ignores
                            // overscroll offsets outside 0 to maxHeight, so a bounce at either end
                            // does not toggle the strip.
                            int maxHeight = contentLayout.getHeight() - scrollView.getHeight();

                            if (!allGameClosed) {
                                if (t >= 0 && oldt >= 0 && t <= maxHeight && oldt <= maxHeight) {
                                    // startY is the strip's top when shown and endY puts it just
                                    // below the screen: with 1920 px screen height and 240 px
                                    // content, startY is 1680 and endY is 1920.
                                    int startY = BoxApplication.instance.heightPixels - allGameContent.getMeasuredHeight();
                                    int endY = startY + allGameContent.getMeasuredHeight();
                                    // A growing offset hides the strip and a shrinking one shows
                                    // it; an offset that did not change does neither.
                                    if (t - oldt > 0) {//下
                                        if (allGameShown) {
                                            animateAllGame(startY, endY, false);
                                        }
                                    } else if (t - oldt < 0) {//上
                                        if (!allGameShown) {
                                            animateAllGame(endY, startY, true);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception is printed and swallowed so a failing frame does not
                            // end scroll handling.
                            e.printStackTrace();
                        }

                    }
                };
        scrollView.setOnScrollChangedListener(onScrollChangedListener);
        // Calling the listener once with zeros sets the toolbar's initial state with the title
        // hidden; the strip branch does nothing because t equals oldt.
        onScrollChangedListener.onScrollChanged(0, 0, 0, 0);

        allGameCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set as well as the visibility, otherwise the next upward scroll
                // would lay the strip out on screen again.
                allGameClosed = true;
                allGameLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Expects the presenter to already hold a bean; a null or empty item list leaves only the
        // header image and title.
        GameEditorRecommendBean bean = presenter.getRecommendBean();
        new ImageLoader
                .RequestBuilder()
                .setContext(activity)
                .setModel(bean.picUrl)
                .setImageView(headerIcon)
                .start3();
        titleView.setText(bean.title);

        if (bean.items != null && !bean.items.isEmpty()) {
            // Entries are appended to contentLayout in list order, below whatever it already
            // holds.
            for (EditorItemBean item : bean.items) {
                // Items without a topic item or without content are skipped entirely and, unlike
                // the cases below, leave mTextView set, so text on both sides of them still
                // merges.
                if (item.appTopicItem != null && item.appTopicItem.getContent() != null) {
                    // Other object types are ignored and do not end the current text run.
                    switch (item.appTopicItem.objectType) {
                        case 1://文字
                            addTextItem(item.appTopicItem.getContent());
                            break;
                        case 2://游戏
                            // Clearing mTextView ends the text run, so text after this entry
                            // starts a new TextView placed below it.
                            mTextView = null;
                            if (item.game != null) {
                                addGameItem(item.game);
                                addAllGameItem(item.game);
                            }
                            break;
                        case 3://图片
                            mTextView = null;
                            addImageItem(item.appTopicItem.getContent());
                            break;
                        case 4://视频
                            mTextView = null;
                            addVideoItem(item.appTopicItem.getContent());
                            break;
                    }
                }
            }
        }
    }

    /**
     * Creates the shared TextView on first use and appends one span per call, so consecutive text
     * items flow as one paragraph block.
     */
    private void addTextItem(final AppTopicItemContentBean bean) {
        if (mTextView == null) {
            mTextView = new TextView(activity);
            mTextView.setPadding(DensityHelper.getInstance().dpToPx(18), DensityHelper.getInstance().dpToPx(10)
                    , DensityHelper.getInstance().dpToPx(18), DensityHelper.getInstance().dpToPx(10));
            mTextView.setLineSpacing(DensityHelper.getInstance().dpToPx(11), 1);
            // LinkTouchHandler is the movement method, which lets the link spans appended below
            // receive taps.
            mTextView.setMovementMethod(LinkTouchHandler.getInstance());
            mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.addView(mTextView);
        }
        // An empty link gives a plain styled span, otherwise a clickable colored link span; both
        // use fontSize / 2 in dp when fontSize is positive, for example 32 gives 16 dp, and 14 dp
        // otherwise.
        if (TextUtils.isEmpty(bean.link)) {
            mTextView.append(
                    new StyledTextSpan
                            .Builder()
                            .setText(bean.text)
                            .setTextSize(DensityHelper.getInstance().dpToPx(bean.fontSize > 0 ? bean.fontSize / 2 : 14.0F))
                            .setBold(bean.isBold())
                            .setColor(bean.getColorInt())
                            .build()
            );
        } else {
            mTextView.append(
                    new ColoredLinkSpan
                            .Builder()
                            .setText(bean.text)
                            .setLink(bean.link)
                            .setTextSize(DensityHelper.getInstance().dpToPx(bean.fontSize > 0 ? bean.fontSize / 2 : 14.0F))
                            .setBold(bean.isBold())
                            .setColor(bean.getColorInt())
                            .build()
            );
        }
    }

    private void addImageItem(final AppTopicItemContentBean bean) {
        RatioColorFilterImageView imageView = new RatioColorFilterImageView(activity);
        imageView.setPadding(DensityHelper.getInstance().dpToPx(13), DensityHelper.getInstance().dpToPx(10)
                , DensityHelper.getInstance().dpToPx(13), DensityHelper.getInstance().dpToPx(10));
        // The tile spans the full screen width: 13 dp padding per side leaves layoutWidth for the
        // image itself.
        int layoutWidth = BoxApplication.instance.widthPixels
                - DensityHelper.getInstance().dpToPx(13) * 2;
        // Height follows the 334:191 ratio plus vertical padding: at 1080 px width and 3 px per
        // dp, layoutWidth is 1080 − 78 = 1002, 191 × 1002 / 334 = 573, plus 60 gives 633 px.
        int layoutHeight = DEFAULT_IMAGE_SIZE.y * layoutWidth / DEFAULT_IMAGE_SIZE.x + DensityHelper.getInstance().dpToPx(10) * 2;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(layoutWidth
                + DensityHelper.getInstance().dpToPx(13) * 2, layoutHeight));
        new ImageLoader
                .RequestBuilder()
                .setContext(activity)
                .setModel(bean.imgUrl)
                .setImageView(imageView)
                .setRoundedCorners(8.0F)
                .start3();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when the image has no link.
                if (!TextUtils.isEmpty(bean.link)) {
                    PackageHelper.getInstance().openUrl(bean.link);
                }
            }
        });
        // FIT_XY stretches the picture to the ratio-sized box regardless of its own proportions.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        contentLayout.addView(imageView);
    }

    /**
     * Inflates a full game row into the content column; gameInfo.versionInfo must be non-null for
     * the icon and tag binding.
     */
    private void addGameItem(final GameInfo gameInfo) {
        View view = ViewUtils.inflateView(activity, R.layout.fragment_editor_recommend_detail_item_layout);
        ImageView icon = (ImageView) view.findViewById(R.id.fragment_editor_recommend_detail_item_layout_icon);
        TextView name = (TextView) view.findViewById(R.id.fragment_editor_recommend_detail_item_layout_name);
        GameInfoLayout info = (GameInfoLayout) view.findViewById(R.id.fragment_editor_recommend_detail_item_layout_tag);
        TextView desc = (TextView) view.findViewById(R.id.fragment_editor_recommend_detail_item_layout_desc);
        GameDownloadHorizontalIBtn btn = (GameDownloadHorizontalIBtn) view.findViewById(R.id.fragment_editor_recommend_detail_item_layout_down_btn);
        TextView commentCount = (TextView) view.findViewById(R.id.fragment_editor_recommend_detail_item_layout_comment_count);

        new ImageLoader
                .RequestBuilder()
                .setContext(getContext())
                .setModel(gameInfo.versionInfo.icon)
                .setImageView(icon)
                .setDefaultStyle()
                .start3();
        name.setText(gameInfo.name);
        desc.setText(gameInfo.devRecommend);
        info.bindVersion(gameInfo.versionInfo);
        btn.setGameInfo(gameInfo, true, false);
        commentCount.setText(getResources().getString(R.string.text_comment_format, String.valueOf(gameInfo.commentCount)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the game's detail screen by its id turned into a string.
                GameNavigator.openGameDetailDefault(getContext(), String.valueOf(gameInfo.id));
            }
        });
        contentLayout.addView(view);
    }

    /**
     * Sized and loaded exactly like an image tile, but a tap plays the video in the child player
     * instead of opening a link.
     */
    private void addVideoItem(final AppTopicItemContentBean bean) {
        VideoIconView imageView = new VideoIconView(activity);
        imageView.setShowPlay(true);
        imageView.setPadding(DensityHelper.getInstance().dpToPx(13), DensityHelper.getInstance().dpToPx(10)
                , DensityHelper.getInstance().dpToPx(13), DensityHelper.getInstance().dpToPx(10));
        int layoutWidth = BoxApplication.instance.widthPixels
                - DensityHelper.getInstance().dpToPx(13) * 2;
        int layoutHeight = DEFAULT_IMAGE_SIZE.y * layoutWidth / DEFAULT_IMAGE_SIZE.x + DensityHelper.getInstance().dpToPx(10) * 2;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(layoutWidth
                + DensityHelper.getInstance().dpToPx(13) * 2, layoutHeight));
        new ImageLoader
                .RequestBuilder()
                .setContext(activity)
                .setModel(bean.imgUrl)
                .setImageView(imageView)
                .setRoundedCorners(8.0F)
                .start3();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts only after the delayed transaction has attached the player and
                // when the entry has a video URL.
                if (videoFragment == null
                        || !videoFragment.isAdded()
                        || TextUtils.isEmpty(bean.videoUrl)) {
                    return;
                }

                // The player is made visible before playUrl, since it was added hidden.
                videoFragment.setFragmentVisible(true);
                videoFragment.playUrl(bean.videoUrl);
            }
        });
        contentLayout.addView(imageView);
    }

    private void initVideoFragment() {
        videoFragment = new VideoPlayFragment();
        // videoLayout receives the player's full-screen callbacks.
        videoFragment.setFullScreenListener(videoLayout);
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", false);
        videoFragment.setArguments(bundle);
        videoFragment.setStateListener(new VideoPlayFragment.VideoStateListener() {
            @Override
            public void onPlayStateChanged(boolean isPlaying, boolean completion) {
                // The toolbar stays hidden while a video plays or is paused and returns once
                // playback completes.
                toolbar.setShown(!completion);
            }
        });
        // Adding the player is posted with a 100 ms delay; until it runs, isAdded is false and
        // video taps are ignored.
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction =
                        getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_game_editor_recommend_video_content, videoFragment);
                // The player is added hidden, so the video container shows nothing until a tile is
                // tapped.
                transaction.hide(videoFragment);
                // Allowing state loss lets the commit go through even if the fragment's state was
                // already saved before the delay ran.
                BaseFragment.commitAllowingStateLoss(transaction);
            }
        }, 100L);
    }

    /**
     * Adds a compact icon, name and download-button row for the game to the bottom strip, with the
     * same detail-screen tap as the main row.
     */
    private void addAllGameItem(final GameInfo gameInfo) {
        View view = ViewUtils.inflateView(activity, R.layout.fragment_game_editor_recommend_game_item);
        ImageView icon = (ImageView) view.findViewById(R.id.fragment_game_editor_recommend_game_item_icon);
        TextView name = (TextView) view.findViewById(R.id.fragment_game_editor_recommend_game_item_name);
        GameDownloadHorizontalIBtn btn = (GameDownloadHorizontalIBtn) view.findViewById(R.id.fragment_game_editor_recommend_game_item_btn);

        new ImageLoader
                .RequestBuilder()
                .setContext(getContext())
                .setModel(gameInfo.versionInfo.icon)
                .setImageView(icon)
                .setDefaultStyle()
                .start3();
        name.setText(gameInfo.name);
        btn.setGameInfo(gameInfo, true, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameNavigator.openGameDetailDefault(getContext(), String.valueOf(gameInfo.id));
            }
        });
        allGameContent.addView(view);
    }

    @Override
    public boolean onBackPressed() {
        // A full-screen video takes the back press first and leaves full screen; otherwise a
        // visible video layout is released; in both cases the press is consumed.
        if (videoFragment != null && videoFragment.isFullScreen()) {
            videoFragment.onBackPressed();
            return true;
        } else if (videoLayout.isShown()) {
            videoFragment.release();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the update listener from moving allGameLayout after the fragment is
        // destroyed.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    private void animateAllGame(int startY, int endY, final boolean allGameShown) {
        // A request that arrives while an animation runs is dropped without touching allGameShown,
        // so the next scroll event in the same direction tries again.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            return;
        }

        // The flag flips at once, so further scrolls in the same direction do not start a second
        // animation.
        this.allGameShown = allGameShown;
        mValueAnimator = new ValueAnimator();
        // No duration is set, so ValueAnimator's default of 300 ms applies.
        mValueAnimator.setIntValues(startY, endY);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object val = animation.getAnimatedValue();
                if (val instanceof Integer) {
                    int y = (int) animation.getAnimatedValue();
                    int x2 = 0 + allGameLayout.getMeasuredWidth();
                    int y2 = y + allGameLayout.getMeasuredHeight();
                    // Each frame places the strip directly with layout at the animated top edge,
                    // keeping its measured width and height and its left edge at 0.
                    allGameLayout.layout(0, y, x2, y2);
                }
            }
        });
        mValueAnimator.start();
    }
}
