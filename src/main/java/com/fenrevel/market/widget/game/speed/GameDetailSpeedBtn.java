/*
 * Speed button for a single game's detail page, built on GameSpeedBtn. bindGame stores the package
 * and source page, registers the button with GameSpeedHelper and shows the running label. The
 * setText override turns the base class's plain speed label into that running label. Status and
 * time callbacks reach the base class only while the helper's package list contains this game. A
 * click starts a speed test when nothing is running, hands a freshly built item to the base action
 * for this game, and otherwise shows a toast.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.presenter.game.detail.GameDetailPresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.n.c.speed.GameSpeedHelper;

public class GameDetailSpeedBtn extends GameSpeedBtn {

    private String mPackageName;
    private String sourcePage;
    private String speedText;
    private String runningText;

    public GameDetailSpeedBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        detailMode = true;
    }

    public void bindGame(String packageName, String sourcePage) {
        this.sourcePage = sourcePage;
        mPackageName = packageName;
        speedText = getResources().getString(R.string.text_speed);
        runningText = getResources().getString(R.string.text_speed_run);

        // Also reached through bind, so a base-class status 3 rebind resets this button to the
        // running label as well.
        setText(R.string.text_speed_run);

        GameSpeedHelper.getInstance().addListener(this);
        // Passing null installs the base wrapper, so a click reaches performAction with no extra
        // listener.
        setOnClickListener(null);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every path that writes the plain speed label, such as the base onTimeChanged when the
        // helper is idle, shows runningText instead. Before bindGame, speedText is null and
        // nothing is replaced.
        if (!TextUtils.isEmpty(text) && text.equals(speedText)) {
            text = runningText;
        }
        super.setText(text, type);
    }

    /**
     * Pairs with the addListener call in bindGame.
     */
    public void removeListener() {
        GameSpeedHelper.getInstance().removeListener(this);
    }

    @Override
    public void onStatusChanged(int status) {
        // Callbacks for any other sped-up game are dropped, so this button does not show another
        // game's status or timer.
        if (!GameSpeedHelper.getInstance().getPackageNames().contains(mPackageName)) {
            return;
        }

        super.onStatusChanged(status);
    }

    @Override
    public void onTimeChanged(long duration) {
        if (!GameSpeedHelper.getInstance().getPackageNames().contains(mPackageName)) {
            return;
        }

        super.onTimeChanged(duration);
    }

    @Override
    public void bind(GameSpeedItemBean item) {
        // The given item is ignored; the button rebinds from its stored package and source page.
        bindGame(mPackageName, sourcePage);
    }

    @Override
    protected void performAction(OnClickListener listener) {
        // Nothing running: open the speed test for this package instead of launching directly.
        if (!GameSpeedHelper.getInstance().isRunning()) {
            GameDetailPresenter.launchSpeedTest(ViewUtils.unwrapActivity(getContext()), sourcePage, mPackageName);
            return;
        }

        if (GameSpeedHelper.getInstance().getPackageNames().contains(mPackageName)) {
            GameSpeedCCBean speedCCBean = GameSpeedHelper.getInstance().getSpeedCCBean();
            // With no CC bean, speedItem keeps its previous value, which may be null; the base
            // action then does nothing beyond the null listener check.
            if (null != speedCCBean) {
                speedItem = new GameSpeedItemBean();
                speedItem.packageName = mPackageName;
                speedItem.speedGame = speedCCBean;
            }
            super.performAction(listener);
        } else {
            // The helper is running for a different game.
            ToastHelper.getInstance().showLongToastRes(R.string.toast_game_speed_already_running);
        }
    }
}
