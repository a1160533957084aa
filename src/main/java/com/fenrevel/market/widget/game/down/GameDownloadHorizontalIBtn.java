/*
 * A text button that shows and drives one game's download or reservation state. bindGameInfo picks
 * the mode: version type 1 shows a reserve label and registers with GameReserveManager, and any
 * other type restores the default look. In that case bindDownloadTask registers the task with a
 * DownloadStatusWatcher, ReportLogger and DownloadStatusNotifier, whose callbacks drop events for
 * other URLs or packages. The remaining events are forwarded to the optional external listeners,
 * copied into downloadTask, and used to set the label and the selected state. onDraw reads the
 * same downloadTask to paint a clipped progress overlay, and every click runs startDownload before
 * any listener the caller supplied.
 */
package com.fenrevel.market.widget.game.down;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.callback.StringActionListener;
import com.fenrevel.market.callback.game.ItemActionListener;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.download.DownloadLauncher;
import com.fenrevel.market.download.DownloadStatusListener;
import com.fenrevel.market.download.DownloadStatusNotifier;
import com.fenrevel.market.dialog.BindPhoneDialog;
import com.fenrevel.market.download.task.DownloadStatusWatcher;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.ReportLogger;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.reserve.GameReserveManager;

public class GameDownloadHorizontalIBtn extends AppCompatTextView implements StringActionListener, ItemActionListener, DownloadStatusListener, DownloadStatusWatcher.StatusListener {
    /**
     * Style variants used by the reservation look; TYPE_ITEM changes only the reserved background.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FULL = 2;

    /**
     * Replaced on each bind. Status callbacks update it in place with copyFrom, so onDraw and the
     * click path always see the latest state.
     */
    protected DownloadInfo downloadTask = new DownloadInfo();
    /**
     * When true, active states show a percentage label and onDraw paints the progress overlay.
     */
    protected boolean showProgress = false;
    /**
     * The overlay is painted over the downloaded fraction, and progressColor is the text color
     * drawn on top of it. Subclasses may reassign both after this constructor runs.
     */
    protected Drawable progressDrawable = null;
    protected int progressColor = 0;

    protected String referrer = "";
    protected int pendingCount = 0;
    /**
     * Only the value 1 selects reservation mode; every other value, including this default, takes
     * the download path.
     */
    protected int versionType = 2;

    /**
     * Captured at construction so that leaving reservation mode, which replaces the background and
     * text color, can restore the style given in XML.
     */
    protected Drawable defaultBackground = null;
    protected ColorStateList defaultTextColors = null;

    protected int mType = TYPE_NONE;

    /**
     * Reports status back to this view on the owning Activity's handler.
     */
    protected DownloadStatusWatcher downloadHelper = null;
    /**
     * Optional external listeners that receive callbacks only after the URL or package filter has
     * passed.
     */
    protected DownloadStatusListener downloadListener = null;
    protected StringActionListener reserveListener = null;

    /**
     * These values are read at click time for reservation and launch calls, so they may be set
     * after binding.
     */
    protected String versionId = "";
    protected String statPageId = "";
    protected String statPosition = "";
    /**
     * Passed through to DownloadLauncher.launch.
     */
    protected boolean autoStartDownload = false;

    public GameDownloadHorizontalIBtn(Context context, AttributeSet set) {
        super(context, set);

        progressDrawable = getResources().getDrawable(R.drawable.drawable_selector_blue_rect_cover);
        progressColor = getResources().getColor(R.color.color_common_white);
        // getDefaultTextId is called from this constructor, so a subclass override already chooses
        // the initial label.
        setText(getDefaultTextId());

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Read after the superclass has applied the XML attributes, so these values hold the
        // styled defaults.
        defaultBackground = getBackground();
        defaultTextColors = getTextColors();

        downloadHelper = new DownloadStatusWatcher();
        downloadHelper.setHandler(BaseActivity.getHandler(getContext()));
        downloadHelper.setListener(this);
    }

    @Override
    public String getDownUrl() {
        // Falls back to an empty string when there is no task.
        return downloadTask != null ? downloadTask.url : "";
    }

    /**
     * Label shown while nothing is downloaded yet.
     */
    protected int getDefaultTextId() {
        return R.string.text_down;
    }

    public void setDownloadListener(DownloadStatusListener listener) {
        this.downloadListener = listener;
    }

    public void setReserveListener(StringActionListener listener) {
        this.reserveListener = listener;
    }

    public void setGameInfo(GameInfo gameInfo, boolean showProgress, boolean autoStartDownload) {
        this.autoStartDownload = autoStartDownload;
        // This entry point always uses the TYPE_NONE styling.
        bindGameInfo(gameInfo, showProgress, TYPE_NONE);
    }

    public void removeListener() {
        GameReserveManager.getInstance().removeDownloadListener(this.downloadTask, this);
        ReportLogger.getInstance().dispatchResult(this.downloadTask, this);
        DownloadStatusNotifier.getInstance().dispatchStatus(this.downloadTask, this);
    }

    public void bindGameInfo(GameInfo gameInfo, boolean showProgress, int mType) {
        this.mType = mType;
        // Assumes gameInfo and its versionInfo are non-null.
        this.versionId = String.valueOf(gameInfo.versionInfo.id);
        this.versionType = gameInfo.versionInfo.versionType;

        // Must run before downloadTask is replaced, so that the registrations of the previous task
        // are the ones addressed.
        removeListener();

        downloadTask = DownloadInfo.fromGameInfo(gameInfo);

        // Because setOnClickListener is overridden to wrap its argument, passing null still
        // installs a handler that calls startDownload on click.
        setOnClickListener(null);
        // Version type 1 is a game that can only be reserved
        if (1 == this.versionType) {
            if (GameReserveManager.getInstance().isReserved(true, String.valueOf(gameInfo.id))) {
                // The freshly built task carries this game's id, so onReserveChanged matches and
                // applies the reserved look.
                onReserveChanged(downloadTask.gameId);
            } else {
                GameReserveManager.getInstance().addListener(
                        ViewUtils.unwrapActivity(getContext()),
                        String.valueOf(gameInfo.id), this);

                setText(R.string.text_reserve);
                // For TYPE_ITEM only the label changes and the current colors stay as they are.
                if (mType == 0) {
                    setTextColor(getResources().getColor(R.color.color_blue));
                    setBackgroundResource(R.drawable.drawable_selector_game_reserve);
                } else if (TYPE_FULL == mType) {
                    setTextColor(getResources().getColor(R.color.color_common_white));
                    setBackgroundResource(R.drawable.drawable_selector_transparent_solid_white_stroke);
                }
            }

            // Reservation mode never calls bindDownloadTask, so this button gets no download
            // status callbacks for the game.
            return;
        }

        // Undoes any reservation styling left from an earlier bind of this recycled view.
        setBackgroundDrawable(defaultBackground);
        if (defaultTextColors == null) {
            defaultTextColors = getResources().getColorStateList(R.color.color_selector_down_btn);
        }
        setTextColor(defaultTextColors);

        bindDownloadTask(downloadTask, showProgress);
    }

    /**
     * May be called directly with a task; versionType is left as the last bindGameInfo set it.
     */
    public void bindDownloadTask(DownloadInfo downloadInfo, boolean showProgress) {
        downloadTask = downloadInfo;
        this.showProgress = showProgress;

        downloadHelper.start2(downloadTask);

        setOnClickListener(null);

        // ReportLogger is keyed by package name and DownloadStatusNotifier by URL, matching the
        // isOtherGame and isOtherTask filters.
        ReportLogger.getInstance().addListener(
                ViewUtils.unwrapActivity(getContext()), downloadTask.packageName, this);
        DownloadStatusNotifier.getInstance().addListener(
                ViewUtils.unwrapActivity(getContext()), downloadTask.url, this);
    }

    public void startDownload(boolean delay) {
        // Does nothing when there is no task.
        if (downloadTask != null) {
            if (1 == this.versionType) {
                // An already reserved game ignores further clicks.
                if (GameReserveManager.getInstance().isReserved(true, String.valueOf(downloadTask.gameId))) {
                    return;
                }

                BoxApplication.instance.runWhenPermitted(new Runnable() {
                    @Override
                    public void run() {
                        // Without a bound phone number, the reservation request is made from the
                        // bind dialog's result callback instead of directly.
                        if (!UserManager.getInstance().isPhoneBound()) {
                            DialogManager.getInstance().addDialogWithOwner(new BindPhoneDialog(ViewUtils.unwrapActivity(getContext()))
                                    .setCallback(new BindPhoneDialog.BindPhoneCallback() {
                                @Override
                                public void onResult(boolean bindSuccess) {
                                    DownloadLauncher.getInstance().reserveGame(
                                            ViewUtils.unwrapActivity(getContext()), downloadTask.gameId, versionId, statPageId, statPosition);
                                }
                            }));
                        } else {
                            DownloadLauncher.getInstance().reserveGame(
                                    ViewUtils.unwrapActivity(getContext()), downloadTask.gameId, versionId, statPageId, statPosition);
                        }
                    }
                });
            } else {
                // The delayed launch waits 1000 ms on the Activity handler. The click path always
                // passes false.
                if (delay) {
                    HandlerUtils.postDelayed(getMainHandler(), new Runnable() {
                        @Override
                        public void run() {
                            DownloadLauncher.getInstance().launch(
                                    ViewUtils.unwrapActivity(getContext()), downloadTask, statPageId, statPosition, autoStartDownload);
                        }
                    }, 1000L);
                } else {
                    DownloadLauncher.getInstance().launch(ViewUtils.unwrapActivity(getContext()), downloadTask, statPageId, statPosition, autoStartDownload);
                }
            }
        }
    }

    /**
     * Wraps every listener, including null, so the button's own download or reserve logic always
     * runs first.
     */
    @Override
    public void setOnClickListener(@Nullable final OnClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(listener);
            }
        });
    }

    public void onButtonClick(OnClickListener listener) {
        // Copied on every click, so a referrer set after binding still reaches the launch.
        downloadTask.referrer = referrer;

        startDownload(false);

        if (listener != null) {
            listener.onClick(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The progress pass below leaves progressColor as the current text color, so each draw
        // starts by restoring the color for the current state.
        updateTextColor();

        super.onDraw(canvas);

        if (showProgress) {
            int status = downloadTask.status;
            // The overlay is drawn only for these four status codes.
            if (status == 4
                    || status == 8
                    || status == 16
                    || status == 32) {
                // Cover the downloaded part and redraw the text over it
                canvas.save();
                // Example: with a width of 200 and 30 of 120 units downloaded, the overlay clips
                // at x = 200 * 30 / 120 = 50.
                final float right = (getWidth() * downloadTask.downloadedBytes) / downloadTask.getTotalBytes();
                final float bottom = getHeight();
                // From API 26 the plain clipRect is used, because Region.Op variants other than
                // intersect and difference are rejected on newer targets.
                if (Build.VERSION.SDK_INT >= 26) {
                    canvas.clipRect(0, 0, right, bottom);
                } else {
                    canvas.clipRect(0, 0, right, bottom, Region.Op.REPLACE);
                }
                progressDrawable.setState(getDrawableState());
                // The overlay takes the background's bounds so it lines up with the button shape.
                progressDrawable.setBounds(getBackground().getBounds());
                progressDrawable.draw(canvas);

                ViewHelper.getInstance().setCurrentTextColor(this, this.progressColor);
                // Redraws the text inside the clip so the covered part appears in progressColor.
                // restore then removes the clip.
                super.onDraw(canvas);
                canvas.restore();
            }
        }
    }

    protected void updateTextColor() {
        // Picks the color for the current drawable state, such as selected, or the list's default
        // color when no state matches.
        ViewHelper.getInstance().setCurrentTextColor(this, getTextColors().getColorForState(getDrawableState(), getTextColors().getDefaultColor()));
    }

    @Override
    public void onReady(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }

        // External listeners see the incoming info before downloadTask is updated.
        if (this.downloadListener != null) {
            this.downloadListener.onReady(downloadInfo);
        }

        setSelected(false);
        downloadTask.copyFrom(downloadInfo);

        // Status 1 shows the default label and 128, 129 and 130 show install, open and update. Any
        // other status keeps the current text.
        switch (downloadInfo.status) {
            case 1:
                setText(getDefaultTextId());
                break;
            case 128:
                setText(R.string.text_install);
                break;
            case 129:
                setText(R.string.text_open);
                break;
            case 130:
                setText(R.string.text_update);
                break;
        }
    }

    @Override
    public void onWaiting(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }

        if (this.downloadListener != null) {
            this.downloadListener.onWaiting(downloadInfo);
        }

        downloadTask.copyFrom(downloadInfo);
        setSelected(true);

        // Shared by waiting, paused and downloading: the button is selected and shows either the
        // percentage or the pause label.
        if (showProgress) {
            setText(FileUtils.formatPercent(downloadInfo.downloadedBytes, downloadInfo.getTotalBytes()));
        } else {
            setText(R.string.text_pause);
        }
    }

    @Override
    public void onPaused(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }

        if (this.downloadListener != null) {
            this.downloadListener.onPaused(downloadInfo);
        }

        downloadTask.copyFrom(downloadInfo);
        setSelected(true);

        if (showProgress) {
            setText(FileUtils.formatPercent(downloadInfo.downloadedBytes, downloadInfo.getTotalBytes()));
        } else {
            setText(R.string.text_pause);
        }
    }

    @Override
    public void onDownloading(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }

        if (this.downloadListener != null) {
            this.downloadListener.onDownloading(downloadInfo);
        }

        downloadTask.copyFrom(downloadInfo);
        setSelected(true);

        if (showProgress) {
            setText(FileUtils.formatPercent(downloadInfo.downloadedBytes, downloadInfo.getTotalBytes()));
        } else {
            setText(R.string.text_pause);
        }
    }

    @Override
    public void onInstalled(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }

        if (this.downloadListener != null) {
            this.downloadListener.onInstalled(downloadInfo);
        }

        downloadTask.copyFrom(downloadInfo);
        setSelected(false);
        setText(R.string.text_install);
        // Re-queries the watcher after installation so the label follows the new state.
        downloadHelper.start2(downloadTask);
    }

    @Override
    public void onDownloaded(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }

        if (this.downloadListener != null) {
            this.downloadListener.onDownloaded(downloadInfo);
        }

        downloadTask.copyFrom(downloadInfo);
        setSelected(true);
        // Downloaded and failed both show the continue label with the button selected.
        setText(R.string.text_goon);
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }

        if (this.downloadListener != null) {
            this.downloadListener.onFailed(downloadInfo);
        }

        downloadTask.copyFrom(downloadInfo);
        setSelected(true);
        setText(R.string.text_goon);
    }

    @Override
    public void onCanceled(DownloadInfo downloadInfo) {
        if (isOtherTask(downloadInfo)) {
            return;
        }

        if (this.downloadListener != null) {
            this.downloadListener.onCanceled(downloadInfo);
        }

        downloadTask.copyFrom(downloadInfo);
        // Forces the task back to status 1 so the default label and a fresh watcher query follow.
        downloadTask.status = 1;
        setSelected(false);
        setText(getDefaultTextId());
        downloadHelper.start2(downloadTask);
    }

    @Override
    public void onSelect(String gameId) {
        // The incoming id is compared with the task's package name, not its gameId.
        if (isOtherGame(gameId)) {
            return;
        }

        if (this.reserveListener != null) {
            this.reserveListener.onSelect(gameId);
        }

        // Re-queries the watcher instead of changing the label directly.
        downloadHelper.start2(downloadTask);
    }

    @Override
    public void onDeselect(String gameId) {
        if (isOtherGame(gameId)) {
            return;
        }

        if (this.reserveListener != null) {
            this.reserveListener.onDeselect(gameId);
        }

        downloadHelper.start2(downloadTask);
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    protected boolean isOtherTask(DownloadInfo targetTask) {
        // Case-insensitive URL comparison; events for another download are ignored.
        return !downloadTask.url.equalsIgnoreCase(targetTask.url);
    }

    protected boolean isOtherGame(String gameId) {
        return !downloadTask.packageName.equalsIgnoreCase(gameId);
    }

    public Handler getMainHandler() {
        // The same handler the watcher posts on.
        return BaseActivity.getHandler(getContext());
    }

    @Override
    public void onReserveChanged(String gameId) {
        // Matches gameId ignoring case. An empty gameId never matches, so no styling is applied.
        if (downloadTask != null
                && !TextUtils.isEmpty(downloadTask.gameId)
                && downloadTask.gameId.equalsIgnoreCase(gameId)) {

            setText(R.string.text_reserved);
            if (TYPE_ITEM == mType) {
                // TYPE_ITEM uses a plain color background, while the other types use drawables.
                setBackgroundResource(R.color.color_game_reserve_bg);
            } else if (mType == TYPE_NONE) {
                setBackgroundResource(R.drawable.shape_game_reserved);
            } else if (TYPE_FULL == mType) {
                setBackgroundResource(R.drawable.drawable_selector_transparent_solid_white_stroke);
            }
            setTextColor(getResources().getColor(R.color.color_common_white));

            // Forces a redraw so the new colors take effect at once.
            invalidate();
        }
    }

    public void setStatInfo(String pageId, String position) {
        this.statPageId = pageId;
        this.statPosition = position;
    }
}
