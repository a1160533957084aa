/*
 * A two-tab header with badges. Tab 0 shows the red-dot count from RedDotManager and tab 1 shows
 * the download task count from DownloadManager. The widget registers as a listener on both
 * managers. Every download callback and red-dot change re-reads the full count from its manager
 * and invalidates the view, and the counts are painted when the base class asks for each tab's red
 * point. Registration is refreshed on attach and dropped on detach.
 */
package com.fenrevel.market.widget.tabwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.network.download.DownloadFileBean;

import common.BaseRedTabWidget;
import common.DownloadManager;
import common.DownloadStateListener;
import common.RedDotManager;
import common.RedTabDrawer;
import com.fenrevel.market.util.DensityHelper;

public class GamePagerHasRedTabWidget extends BaseRedTabWidget implements RedTabDrawer, DownloadStateListener {
    /**
     * firstRect and secondRect are reused for every draw so no new rectangles are allocated per
     * frame.
     */
    RectF firstRect = new RectF();
    RectF secondRect = new RectF();
    private int redCount;
    private int downloadCount;

    public GamePagerHasRedTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The counts are read once at construction so the first draw has values before any
        // callback arrives.
        redCount = RedDotManager.getInstance().getCount();
        downloadCount = DownloadManager.getInstance().getTaskCount();
        RedDotManager.getInstance().addListener(this);
        DownloadManager.getInstance().addListener(this);
    }

    @Override
    public void onDrawRedPoint(Canvas canvas, float left, float top, float right, float bottom, int f) {
        // The index f chooses the badge. 0 draws the red-dot count and 1 draws the download count.
        // Any other index draws nothing.
        if (f == 0) {
            if (String.valueOf(redCount).length() > 1) {
                // A count of two or more characters, such as 12, widens the badge by 5dp to the
                // right so the digits fit.
                right += DensityHelper.getInstance().dpToPx(5);
            }
            firstRect.set(left, top, right, bottom);
            drawRedPoint(canvas, firstRect, redCount);
        } else if (f == 1) {
            if (String.valueOf(downloadCount).length() > 1) {
                right += DensityHelper.getInstance().dpToPx(5);
            }
            secondRect.set(left, top, right, bottom);
            drawRedPoint(canvas, secondRect, downloadCount);
        }
    }

    @Override
    public void onDownloadAdded(DownloadFileBean bean) {
        // Each download event goes through onDownloadChanged, so all of them have the same effect.
        onDownloadChanged(bean);
    }

    @Override
    public void onDownloadStart(DownloadFileBean bean) {
        onDownloadChanged(bean);
    }

    @Override
    public void onDownloadProgress(DownloadFileBean bean) {
        onDownloadChanged(bean);
    }

    @Override
    public void onDownloadPause(DownloadFileBean bean) {
        onDownloadChanged(bean);
    }

    @Override
    public void onDownloadError(DownloadFileBean bean) {
        onDownloadChanged(bean);
    }

    @Override
    public void onDownloadComplete(DownloadFileBean bean) {
        onDownloadChanged(bean);
    }

    @Override
    public void onDownloadCancel(DownloadFileBean bean) {
        onDownloadChanged(bean);
    }

    @Override
    public void onDownloadChanged(DownloadFileBean bean) {
        // The bean is not used. The total task count is fetched again, so the badge matches the
        // manager whatever the event was.
        downloadCount = DownloadManager.getInstance().getTaskCount();
        invalidate();
    }

    @Override
    public void onRedPointChanged(GameInfoAndTagBean bean, int orderId) {
        // Like the download path, this ignores the bean and orderId and takes the manager's
        // current total.
        this.redCount = RedDotManager.getInstance().getCount();
        invalidate();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The counts are refreshed because changes made while detached were not delivered to this
        // widget.
        redCount = RedDotManager.getInstance().getCount();
        downloadCount = DownloadManager.getInstance().getTaskCount();
        // Removing before adding keeps a reattach from stacking a second registration on top of
        // the one from the constructor or an earlier attach.
        RedDotManager.getInstance().removeListener(this);
        DownloadManager.getInstance().removeListener(this);
        RedDotManager.getInstance().addListener(this);
        DownloadManager.getInstance().addListener(this);
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both listeners are removed on detach, so the managers stop calling this widget until it
        // is attached again.
        RedDotManager.getInstance().removeListener(this);
        DownloadManager.getInstance().removeListener(this);
    }
}
