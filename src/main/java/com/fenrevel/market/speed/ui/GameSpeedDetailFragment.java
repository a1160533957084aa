/*
 * Shows one speed session, a circle view, elapsed time, three traffic figures and a start/stop
 * button, updated by the presenter through the SpeedView callbacks. Most methods branch on the
 * state field, the last value passed to updateState. The running controls need both state 1 and a
 * running circle, so they wait until onSweepFinished or onSpeedStart marks the circle running.
 * Button taps call presenter.toggleSpeed for logged-in users and open the login screen otherwise.
 */
package com.fenrevel.market.speed.ui;

import com.ss.android.vpn.TrafficStats;
import com.ss.android.vpn2.VpnBroadcasts;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.contract.game.speed.SpeedView;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.gamespeed.GameSpeedPresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.n.c.speed.GameSpeedHelper;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.widget.game.speed.GameSpeedDetailCircleView;
import com.fenrevel.market.widget.game.speed.GameSpeedDetailItemInfoView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

/**
 * 游戏加速详情
 */
public class GameSpeedDetailFragment extends BaseToolbarFragment<GameSpeedPresenter>
        implements SpeedView {

    @FindView(R.id.fragment_game_speed_detail_time)
    TextView timeText;
    @FindView(R.id.fragment_game_speed_detail_info_net)
    GameSpeedDetailItemInfoView netInfoView;
    @FindView(R.id.fragment_game_speed_detail_info_point)
    GameSpeedDetailItemInfoView pointInfoView;
    @FindView(R.id.fragment_game_speed_detail_info_lost)
    GameSpeedDetailItemInfoView lostInfoView;
    @FindView(R.id.fragment_game_speed_detail_circle_view)
    GameSpeedDetailCircleView circleView;
    @FindView(R.id.fragment_game_speed_detail_btn)
    TextView stopButton;

    /**
     * Starts at 0, matching none of the checks for 1, 3 or 5, so before the first updateState call
     * circle clicks do nothing and back is not blocked.
     */
    private int state = 0;

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        toolbar.applyActiveStyle();
        circleView.loadIcon(presenter.getIcon());
        // A state-1 update that came while isRunning() was false left the controls hidden;
        // rerunning updateState after marking the circle running shows them.
        circleView.setAnimationEndListener(new GameSpeedDetailCircleView.AnimationEndListener() {
            @Override
            public void onSweepFinished() {
                circleView.setRunning(true);
                if (1 == state) {
                    updateState(state);
                }
            }
        });
    }

    @Override
    public void updateState(int state) {
        // Stored first so that showSpeedInfo, called below for state 3, reads the new value and
        // takes its clearing branch.
        this.state = state;
        // The button ends up clickable only in state 1 with a running circle; every other case
        // reaches the else branch below, which turns clicks off again.
        if (5 != state) {
            if (3 == state) {
                showSpeedInfo(new TrafficStats());
                VpnBroadcasts.sendPingServerStop(activity);
                activity.finish();
            }
            stopButton.setClickable(true);
        }

        if (1 == state && circleView.isRunning()) {
            stopButton.setText(R.string.text_game_speed_stop);
            stopButton.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            VpnBroadcasts.sendPingServerStart(activity, GameSpeedHelper.getInstance().getGameInfo());
            // This branch can run several times per session, from the sweep listener, onSpeedStart
            // and the presenter; the isSpeeding check skips openApp while the presenter reports
            // speeding.
            if (!presenter.isSpeeding()) {
                presenter.openApp(false);
            }
        } else {
            stopButton.setText(R.string.text_game_speed_start);
            stopButton.setVisibility(View.INVISIBLE);
            stopButton.setClickable(false);
            timeText.setVisibility(View.INVISIBLE);
        }
        circleView.setState(state);
    }

    @Override
    public void showTime(long duration) {
        timeText.setText(getString(R.string.text_game_speed_time_format, DateFormatter.formatDuration(duration, false)));
    }

    @Override
    public void showSpeedInfo(TrafficStats trafficStats) {
        // Any state other than 1 writes empty strings, so figures from an earlier update do not
        // remain on screen.
        if (1 == state) {
            netInfoView.setText(trafficStats.getSecondsText());
            lostInfoView.setText(trafficStats.getTotalText());
            // Concatenation turns the port number into text; TextView.setText with a plain int
            // would treat it as a string resource id.
            pointInfoView.setText("" + GameSpeedHelper.getInstance().getLocalPort());
        } else {
            netInfoView.setText("");
            lostInfoView.setText("");
            pointInfoView.setText("");
        }
    }

    @Override
    public void onSpeedStart() {
        circleView.setRunning(true);

        if (1 == state) {
            updateState(state);
        }
    }

    @ViewClick(R.id.fragment_game_speed_detail_circle_view)
    void onCircleClick(View view) {
        if (1 == state) {
            presenter.openSpeedGame();
        }
    }

    @Override
    public void onSpeedStop() {
        // Goes through the same path as a button tap, so a stop requested by the presenter also
        // needs a logged-in user and passes stopButton to toggleSpeed.
        onStopClick(stopButton);
    }

    @ViewClick(R.id.fragment_game_speed_detail_btn)
    void onStopClick(View view) {
        if (UserManager.getInstance().isLoggedIn()) {
            presenter.toggleSpeed(view);
        } else {
            UserNavigator.openLogin(activity);
        }
    }

    @Override
    public void showStopFailDialog() {
        // Sets the circle to 3 directly; the state field and the button keep their current values,
        // unlike a call to updateState(3), which would also finish the activity.
        circleView.setState(3);
        NoticeDialog dialog = new NoticeDialog(activity)
                .setTitleRes(R.string.dlg_notice)
                .setContent(getString(R.string.dlg_game_speed_stop_net_fail))
                .setSureText(getString(R.string.dlg_game_speed_retry))
                .setSureListener(new ViewActionListener() {
                    @Override
                    public void onItemAction(View view, BaseDialog dialog) {
                        // Retry calls toggleSpeed with stopButton directly, without the login
                        // check that onStopClick applies.
                        presenter.toggleSpeed(stopButton);
                    }
                })
                .setCancelListener(new ViewActionListener() {
                    @Override
                    public void onItemAction(View view, BaseDialog dialog) {
                        activity.finish();
                    }
                });
        dialog.setCancelable(false);
        DialogManager.getInstance().addDialogWithOwner(dialog);
    }

    @Override
    protected void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        // True marks the press as handled: in state 5 the user sees a long toast and stays; false
        // leaves the press to the default back handling.
        if (5 == state) {
            ToastHelper.getInstance().showLongToastRes(R.string.toast_game_speed_back_notice);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        circleView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        circleView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        circleView.onDestroy();
    }

    @Override
    protected String getName() {
        return "GameSpeedDetailFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_speed_detail;
    }

}
