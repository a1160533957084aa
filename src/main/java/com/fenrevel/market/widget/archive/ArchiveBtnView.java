/*
 * A text button that shows and drives an ArchiveTask download. bind asks ArchiveManager to check
 * the task's status and registers this view with DownloadManager as the DownloadListener for the
 * task's url. The listener callbacks store the latest task and set the selected state and the
 * label; completion and cancellation re-run checkStatus. When showProgress is on and the status is
 * 4, 8, 16 or 32, onDraw paints a progress fill over the downloaded share of the width and redraws
 * the text there in progressColor. Every click goes to ArchiveManager.launchTask before any
 * listener the caller set.
 */
package com.fenrevel.market.widget.archive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.archive.ArchiveManager;
import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.archive.DownloadListener;
import com.fenrevel.market.archive.DownloadManager;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.util.ViewUtils;

public class ArchiveBtnView extends AppCompatTextView implements DownloadListener {
    /**
     * Starts as an empty task, so onDraw and clicks have a non-null task before bind runs.
     */
    protected ArchiveTask task = new ArchiveTask();

    protected boolean showProgress = false;

    protected Drawable progressDrawable = null;
    protected int progressColor = 0;

    protected DownloadListener stateListener = null;

    public ArchiveBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressDrawable = getResources().getDrawable(R.drawable.drawable_selector_blue_rect_cover);
        progressColor = getResources().getColor(R.color.color_common_white);

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void bind(ArchiveTask item, boolean showProgress) {
        // This runs on the task field before applyTask replaces it, so it sees the previously
        // bound task and not item.
        DownloadManager.getInstance().startTask(task, this);
        applyTask(item);
        // Assigned after applyTask, so any label set synchronously during checkStatus uses the
        // previous flag value.
        this.showProgress = showProgress;

        DownloadManager.getInstance().registerListener(
                ViewUtils.unwrapActivity(getContext())
                , item.url
                , this);
    }

    private void applyTask(ArchiveTask item) {
        this.task = item;
        // Installs the wrapping listener below with no caller listener, so a click still launches
        // the task.
        setOnClickListener(null);

        ArchiveManager.getInstance().checkStatus(
                this.task
                , this);
    }

    public void setStateListener(DownloadListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        // task is read when the click happens, so it is whichever task the latest callback stored.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArchiveManager.getInstance().launchTask(ViewUtils.unwrapActivity(getContext()), task);
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resets the text color to its state color on every frame, because the progress pass below
        // switches it to progressColor.
        ViewHelper.getInstance().setCurrentTextColor(this, getTextColors().getColorForState(getDrawableState(), getTextColors().getDefaultColor()));
        super.onDraw(canvas);

        if (showProgress) {
            switch (task.status) {
                case 4:
                case 8:
                case 16:
                case 32: {
                    canvas.save();
                    // Right edge of the fill as a share of the width; for example, width 200 with
                    // 30 of 120 bytes downloaded gives 50.
                    float right = getWidth() * task.downloadedBytes / task.getTotalBytes();
                    float height = getHeight();

                    // From API 26 the intersecting clipRect overload is used; the
                    // Region.Op.REPLACE form is used only below that level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        canvas.clipRect(0, 0, right, height);
                    } else {
                        canvas.clipRect(0, 0, right, height, Region.Op.REPLACE);
                    }

                    progressDrawable.draw(canvas);
                    ViewHelper.getInstance().setCurrentTextColor(this, progressColor);
                    // Draws the text a second time, limited to the clipped fill and in
                    // progressColor; restore then removes the clip.
                    super.onDraw(canvas);
                    canvas.restore();

                    break;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();

        // The fill drawable covers the whole view, and the clip in onDraw limits how much of it
        // shows.
        progressDrawable.setBounds(0, 0, w, h);
    }

    @Override
    public void onTaskAdded(ArchiveTask task) {
        this.task = task;

        setSelected(false);
        // Status 1 shows the download label; any other status shows the use label.
        if (1 == task.status) {
            setText(R.string.text_down);
        } else {
            setText(R.string.text_use);
        }

        // Of all the callbacks, only this one forwards to stateListener.
        if (null != stateListener) {
            stateListener.onTaskAdded(task);
        }
    }

    @Override
    public void onTaskQueued(ArchiveTask task) {
        this.task = task;

        setSelected(true);
        if (showProgress) {
            // Shows the percent done when progress is displayed, otherwise the pause label.
            setText(FileUtils.formatPercent(task.downloadedBytes, task.getTotalBytes()));
        } else {
            setText(R.string.text_pause);
        }

    }

    @Override
    public void onTaskStarted(ArchiveTask task) {
        this.task = task;

        setSelected(true);
        if (showProgress) {
            setText(FileUtils.formatPercent(task.downloadedBytes, task.getTotalBytes()));
        } else {
            setText(R.string.text_pause);
        }

    }

    @Override
    public void onTaskProgress(ArchiveTask task) {
        this.task = task;

        setSelected(true);
        if (showProgress) {
            setText(FileUtils.formatPercent(task.downloadedBytes, task.getTotalBytes()));
        } else {
            setText(R.string.text_pause);
        }
    }

    @Override
    public void onTaskCompleted(ArchiveTask task) {
        this.task = task;

        setSelected(false);
        // Re-checks the status to refresh the label, then asks ArchiveManager to load the finished
        // archive.
        ArchiveManager.getInstance().checkStatus(
                task
                , this);

        ArchiveManager.getInstance().loadArchive(
                ViewUtils.unwrapActivity(getContext())
                , this.task
                , false);
    }

    @Override
    public void onTaskFailed(ArchiveTask task) {
        this.task = task;

        setSelected(true);
        // Failed and paused tasks stay selected and offer the continue label.
        setText(R.string.text_goon);
    }

    @Override
    public void onTaskPaused(ArchiveTask task) {
        this.task = task;

        setSelected(true);
        setText(R.string.text_goon);
    }

    @Override
    public void onTaskCancelled(ArchiveTask task) {
        this.task = task;

        setSelected(false);
        // A cancelled task is deselected and its label comes from a fresh status check.
        ArchiveManager.getInstance().checkStatus(
                task
                , this);
    }

}
