/*
 * Runs a splash countdown that opens the main screen when it reaches zero, or earlier when the
 * skip text or the splash image is tapped. The start value comes from InitScreenManager, each tick
 * is posted one second later on mHandler, and jumpToMain cancels those posts before navigating.
 * New splash data from the presenter is saved, and the image click is bound again.
 */
package com.fenrevel.market.launch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.common.InitScreenBean;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.splash.InitScreenPresenter;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.nav.MainNavigator;
import com.fenrevel.market.util.prefs.InitScreenManager;
import com.fenrevel.market.contract.splash.InitScreenView;

public class InitFragment extends BaseToolbarFragment<InitScreenPresenter> implements InitScreenView {

    private static final long INTERVAL_MS = 1000L;

    private TextView jumpButton;
    private ImageView mIconView;

    /**
     * Set once in initViews and decremented only by the countdown ticks.
     */
    private long remainingSeconds;

    // Ticks once per second and opens the main screen when the countdown runs out.
    private void startCountdown() {
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                remainingSeconds--;
                jumpButton.setText(getString(R.string.text_time_down, String.valueOf(remainingSeconds)));
                // With a show time of 3, the label reads 3, then 2, 1 and 0 at one-second steps,
                // and the tick that reaches 0 jumps. A start value of 0 or less jumps on the first
                // tick.
                if (0 >= remainingSeconds) {
                    jumpToMain();
                } else {
                    startCountdown();
                }
            }
        }, INTERVAL_MS);
    }

    private void jumpToMain() {
        // Pending ticks are cancelled first, so a tap during the countdown does not lead to a
        // second openMain call.
        HandlerUtils.cancelAll(mHandler);
        MainNavigator.openMain(activity, 0);
        activity.finish();
    }

    @Override
    public void showInitScreen(InitScreenBean middleEntryBean) {
        InitScreenManager.getInstance().saveInitScreen(middleEntryBean);
        // bindAdClick runs again after the save, so InitScreenManager.showInitScreen is called
        // with the newly stored data in place.
        bindAdClick();
    }

    private void bindAdClick() {
        InitScreenManager.getInstance().showInitScreen(mIconView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToMain();
            }
        });
    }

    @Override
    protected String getName() {
        return "InitFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_init;
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        remainingSeconds = InitScreenManager.getInstance().getShowTime();

        mIconView = (ImageView) findViewById(R.id.fragment_init_bm);
        bindAdClick();

        jumpButton = (TextView) findViewById(R.id.fragment_init_jump);
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToMain();
            }
        });
        jumpButton.setText(getString(R.string.text_time_down, String.valueOf(remainingSeconds)));

        // The countdown starts only while the fragment is attached, since each tick calls
        // getString and uses activity.
        if (isAdded()) {
            startCountdown();
        }
    }
}
