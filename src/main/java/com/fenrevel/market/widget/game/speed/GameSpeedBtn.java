/*
 * Text button that starts, or shows the state of, a game speed-up for one GameSpeedItemBean. bind
 * swaps the item, moves the GameSpeedHelper registration to the new game id and chooses the open
 * or speed label. Every click listener is wrapped so performAction runs after it. performAction
 * launches the app, asks for an update, or starts the speed-up through GameSpeedLauncher. The VPN
 * callbacks update the state and label: status 3 rebinds, and time ticks show the elapsed duration
 * while the helper is running.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.n.c.speed.GameSpeedHelper;
import com.ss.android.callback.VpnStateCallback;
import com.ss.android.vpn.TrafficStats;
import com.fenrevel.market.n.c.speed.GameSpeedLauncher;

public class GameSpeedBtn extends AppCompatTextView implements VpnStateCallback {

    protected GameSpeedItemBean speedItem;
    protected UpdateListener updateListener;

    /**
     * Starts at 1; updateText overwrites it with its status argument, and every call shown here
     * passes 512.
     */
    protected int state = 1;
    protected String statPage = "";
    protected String statPosition = "";
    protected boolean detailMode = false;

    public GameSpeedBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(GameSpeedItemBean item) {
        // The registration for the previous item is removed before speedItem is replaced, so one
        // button does not stay registered for two games.
        GameSpeedHelper.getInstance().unregisterListener(speedItem, this);
        speedItem = item;
        // Without speed data the button only opens the game, so no helper listener is registered.
        if (null == speedItem.speedGame) {
            setText(R.string.text_open);
        } else {
            setText(R.string.text_speed);
            GameSpeedHelper.getInstance().registerListener(ViewUtils.unwrapActivity(getContext()), item.speedGame.gameId, this);
        }
        setOnClickListener(null);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Any listener, null included, is wrapped, so performAction runs on every click after the
        // caller's own listener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performAction(listener);
            }
        });
    }

    protected void performAction(final OnClickListener listener) {
        if (null != listener) {
            listener.onClick(GameSpeedBtn.this);
        }
        // A click before bind has run only reaches the caller's listener.
        if (null == speedItem) {
            return;
        }

        if (null == speedItem.speedGame) {
            PackageHelper.launchApp(ViewUtils.unwrapActivity(getContext()), speedItem.packageName);
        } else {
            PackageInfo info = AppListManager.getInstance().getPackageInfo(speedItem.packageName);
            // The installed version is older than the one the speed-up needs
            if (null != info
                    && null != speedItem.localGame
                    && speedItem.localGame.versionCode > info.versionCode) {
                if (null != updateListener) {
                    updateListener.onUpdateRequired();
                } else {
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_speed_after_update);
                }
            } else {
                // Copies the item's package onto the speed bean before launching, so the launcher
                // gets it from speedGame.
                speedItem.speedGame.packageName = speedItem.packageName;
                GameSpeedLauncher.startWithEvent(ViewUtils.unwrapActivity(getContext()), speedItem.speedGame, statPage, statPosition);
            }
        }
    }

    @Override
    public void onVpnStatus(TrafficStats data) {

    }

    @Override
    public void onStatusChanged(int status) {
        if (3 == status) {
            // Rebinds the same item, which resets the label and the listener registration.
            bind(speedItem);
        } else if (1 == status) {
            // Empty text returns early in updateText, so this only records the state and leaves
            // the label unchanged.
            updateText("", 512);
        }
    }

    @Override
    public void onTimeChanged(long duration) {
        if (GameSpeedHelper.getInstance().isRunning()) {
            // Running shows the formatted elapsed time; otherwise the label falls back to the
            // speed text.
            updateText(DateFormatter.formatDuration(duration, false), 512);
        } else {
            setText(R.string.text_speed);
        }
    }

    @Override
    public void onStopped() {

    }

    protected void updateText(String text, int status) {
        state = status;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Skipping identical text, ignoring case, avoids a redundant setText on every time tick.
        if (text.equalsIgnoreCase(getText().toString())) {
            return;
        }
        super.setText(text);
    }

    public void setStatInfo(String statPage, String position) {
        this.statPage = statPage;
        this.statPosition = position;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * When set, it replaces the update-required toast in performAction.
     */
    public interface UpdateListener {
        void onUpdateRequired();
    }
}
