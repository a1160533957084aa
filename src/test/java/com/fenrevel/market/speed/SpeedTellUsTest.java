package com.fenrevel.market.speed;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.main.MainFragment;
import com.fenrevel.market.nav.MainNavigator;
import com.fenrevel.market.speed.ui.GameSpeedTellUsFragment;
import com.fenrevel.market.speed.ui.GameSpeedTellUsSuccessFragment;
import com.gamebox.shiba.R;

import org.junit.Test;

/** Asking for a game to be boosted: pick an installed app on the tell-us screen and send it. */
public class SpeedTellUsTest extends SpeedTestBase {

    @Test
    public void tellUsSendsThePickedAppAndShowsThanks() {
        install("com.fenrevel.demo.pixelfarm", "像素农场", 1);
        login();
        MainNavigator.openMain(BoxApplication.instance, MainFragment.TAB_SPEED);
        BaseActivity main = startNext();
        withText(main.getWindow().getDecorView(), "告诉我们").performClick();
        BaseActivity tellUs = startNext();
        assertTrue(tellUs.getFragment() instanceof GameSpeedTellUsFragment);

        awaitShown(() -> withText(tellUs.getWindow().getDecorView(), "com.fenrevel.demo.pixelfarm") != null);
        View row = (View) withText(tellUs.getWindow().getDecorView(), "com.fenrevel.demo.pixelfarm").getParent();
        while (row.findViewById(R.id.fragment_game_speed_tell_us_item_btn) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.fragment_game_speed_tell_us_item_btn).performClick();
        awaitShown(() -> shadowStarted());
        assertTrue(startNext().getFragment() instanceof GameSpeedTellUsSuccessFragment);
    }

    private static boolean shadowStarted() {
        return org.robolectric.Shadows.shadowOf(BoxApplication.instance).peekNextStartedActivity() != null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
