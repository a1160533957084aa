package com.fenrevel.market.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.main.MainFragment;
import com.fenrevel.market.nav.MainNavigator;
import com.gamebox.shiba.R;

import java.util.List;

import org.junit.Test;

/** The booster tab: the installed games the server can boost, its search box and header tip. */
public class SpeedListTest extends SpeedTestBase {

    @Test
    public void tabListsInstalledBoostableGamesAndSearches() {
        install("com.fenrevel.demo.starsea", "星海远征", 12);
        install("com.fenrevel.demo.speedrush", "极速狂飙", 3);
        install("com.fenrevel.demo.pixelfarm", "像素农场", 1);
        MainNavigator.openMain(BoxApplication.instance, MainFragment.TAB_SPEED);
        BaseActivity main = startNext();
        View root = main.getWindow().getDecorView();
        await(() -> visibleTexts(root).contains("星海远征") && visibleTexts(root).contains("极速狂飙"));
        List<String> texts = visibleTexts(root);
        assertFalse(texts.contains("像素农场"));

        ((EditText) main.findViewById(R.id.fragment_game_speed_list_search)).setText("极速");
        await(() -> !visibleTexts(root).contains("星海远征"));
        assertTrue(visibleTexts(root).contains("极速狂飙"));

        main.findViewById(R.id.fragment_game_speed_list_header_close).performClick();
        assertTrue(BoxApplication.instance.isGuideShown());
    }

    @Test
    public void gameInstalledDuringSearchStaysWhenSearchIsCleared() {
        install("com.fenrevel.demo.starsea", "星海远征", 12);
        MainNavigator.openMain(BoxApplication.instance, MainFragment.TAB_SPEED);
        BaseActivity main = startNext();
        View root = main.getWindow().getDecorView();
        await(() -> visibleTexts(root).contains("星海远征"));
        EditText search = main.findViewById(R.id.fragment_game_speed_list_search);
        search.setText("星海");
        install("com.fenrevel.demo.mecha", "机甲突击", 1);
        awaitShown(() -> visibleTexts(root).contains("机甲突击"));

        search.setText("");
        await(() -> visibleTexts(root).contains("星海远征"));
        assertTrue(visibleTexts(root).contains("机甲突击"));
    }

    @Test
    public void gameInstalledWhileTabIsOpenJoinsTheList() {
        MainNavigator.openMain(BoxApplication.instance, MainFragment.TAB_SPEED);
        BaseActivity main = startNext();
        View root = main.getWindow().getDecorView();
        install("com.fenrevel.demo.mecha", "机甲突击", 1);
        awaitShown(() -> visibleTexts(root).contains("机甲突击"));
    }
}
