package com.fenrevel.market.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.account.LoginFragment;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.launch.GuideFragment;
import com.fenrevel.market.launch.InitFragment;
import com.fenrevel.market.main.MainFragment;
import com.gamebox.shiba.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start, from the launcher to the main screen, and the login gate. */
public class StartTest extends AppTest {

    @Test
    public void firstStartShowsGuideWhoseLastPageOpensMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getFragment() instanceof GuideFragment);

        ViewPager pager = activity.findViewById(R.id.layout_viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        activity.findViewById(R.id.fragment_guide_page_3_open).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(startNext().getFragment() instanceof MainFragment);
        assertTrue(BoxApplication.instance.isVersionGuideShown());
    }

    @Test
    public void laterStartShowsSplashThenMain() {
        BoxApplication.instance.toggleVersionGuide();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getFragment() instanceof InitFragment);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(activity.isFinishing());
        assertTrue(startNext().getFragment() instanceof MainFragment);
    }

    @Test
    public void mainScreenHasFiveTabsAndRankingShowsServerGames() {
        com.fenrevel.market.nav.MainNavigator.openMain(BoxApplication.instance, 0);
        BaseActivity main = startNext();
        ViewGroup tabs = main.findViewById(R.id.fragment_main_tab);
        assertEquals(5, tabs.getChildCount());

        main.findViewById(R.id.layout_main_tab_ranking).performClick();

        assertTrue(tabs.getChildAt(MainFragment.TAB_RANKING).isSelected());
        await(() -> visibleTexts(main.getWindow().getDecorView()).contains("星海远征"));
    }

    @Test
    public void loginGateRunsDeferredActionAfterLogin() {
        boolean[] ran = {false};
        BoxApplication.instance.runWhenPermitted(() -> ran[0] = true);
        assertFalse(ran[0]);

        BaseActivity login = startNext();
        assertTrue(login.getFragment() instanceof LoginFragment);
        ((android.widget.EditText) login.findViewById(R.id.fragment_login_phone)).setText("13800000001");
        ((android.widget.EditText) login.findViewById(R.id.fragment_login_pwd)).setText("123456");
        login.findViewById(R.id.fragment_login_btn).performClick();

        await(() -> ran[0]);
        boolean[] again = {false};
        BoxApplication.instance.runWhenPermitted(() -> again[0] = true);
        assertTrue(again[0]);
    }
}
