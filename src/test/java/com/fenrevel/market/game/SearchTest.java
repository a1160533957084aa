package com.fenrevel.market.game;

import static com.fenrevel.market.game.BrowseTest.addGames;
import static com.fenrevel.market.game.BrowseTest.find;
import static com.fenrevel.market.game.BrowseTest.hasNextPage;
import static com.fenrevel.market.game.BrowseTest.open;
import static com.fenrevel.market.game.BrowseTest.shows;
import static com.fenrevel.market.game.BrowseTest.withData;
import static com.fenrevel.market.game.BrowseTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.game.search.GameSearchReportFragment;
import com.fenrevel.market.nav.GameNavigator;
import com.gamebox.shiba.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Search: hot words and tags, results, history, the no-result view and "tell us". */
public class SearchTest extends AppTest {

    private static void search(BaseActivity a, String keyword) {
        EditText input = a.findViewById(R.id.actionbar_search_layout_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> history(BaseActivity a) {
        return visibleTexts(a.findViewById(R.id.fragment_game_search_history_content));
    }

    @Test
    public void searchShowsHotWordsThenMatchingGamesAndTags() {
        BaseActivity a = open(() -> GameNavigator.openSearch(BoxApplication.instance));
        shows(a, "热门搜索", "星海远征", "消消乐", "热门标签", "单机");
        search(a, "赛车");
        shows(a, "极速狂飙", "漂移过弯");
    }

    @Test
    public void moreTagsAfterSecondGamesPageShowsEachOnce() throws Exception {
        List<String> expected = new ArrayList<>();
        withData(data -> {
            for (int i = 1; i <= 11; i++) {
                data.getJSONArray("tags").add(new JSONObject().fluentPut("id", 20 + i).fluentPut("name", "联机" + i));
                expected.add("联机" + i);
            }
            addGames(data, "联机游戏", 11);
            for (int i = 1; i <= 11; i++) {
                expected.add("联机游戏" + i);
            }
        }, () -> {
            BaseActivity a = open(() -> GameNavigator.openSearch(BoxApplication.instance));
            search(a, "联机");
            shows(a, "联机1");
            RecyclerView list = find(a.getWindow().getDecorView(), RecyclerView.class);
            // ten tags, "more", ten games; the end of the list brings the eleventh game
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            await(() -> list.getAdapter().getItemCount() == 22);
            list.scrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idle();
            withText(list, "查看更多").performClick();
            await(() -> withText(list, "联机11") != null || list.getAdapter().getItemCount() > 22);
            assertEquals(expected, rows(list));
            assertFalse(hasNextPage(FragmentManager.findFragment(list)));
        });
    }

    /** What each row of the list shows first, top to bottom, scrolling down to the end. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            rows.add(visibleTexts(list.findViewHolderForAdapterPosition(i).itemView).get(0));
        }
        return rows;
    }

    @Test
    public void emptyKeywordIsRefused() {
        BaseActivity a = open(() -> GameNavigator.openSearch(BoxApplication.instance));
        shows(a, "热门搜索", "星海远征");
        // the toolbar's search button takes the raw input
        a.getFragment().onOptionsItemSelected(new RoboMenuItem());
        assertFalse(a.findViewById(R.id.fragment_game_search_history).isShown());
        assertFalse(a.findViewById(R.id.fragment_game_search_recommend_none).isShown());
        assertFalse(visibleTexts(a.getWindow().getDecorView()).contains(BoxApplication.instance.getString(R.string.data_search_ing)));
    }

    @Test
    public void historyKeepsEntriesNewestFirst() {
        BaseActivity a = open(() -> GameNavigator.openSearch(BoxApplication.instance));
        search(a, "赛车");
        shows(a, "极速狂飙");
        search(a, "农场");
        shows(a, "像素农场");
        await(() -> history(a).equals(List.of("农场", "赛车")));
        search(a, "赛车");
        shows(a, "极速狂飙");
        await(() -> history(a).equals(List.of("赛车", "农场")));
    }

    @Test
    public void noResultShowsNoneViewThatOpensTellUs() {
        BaseActivity a = open(() -> GameNavigator.openSearch(BoxApplication.instance));
        search(a, "不存在的游戏");
        TextView none = a.findViewById(R.id.fragment_game_search_recommend_none);
        await(none::isShown);
        Spanned text = (Spanned) none.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(none);
        assertTrue(startNext().getFragment() instanceof GameSearchReportFragment);
    }

    @Test
    public void tellUsNeedsAName() {
        BaseActivity a = open(() -> GameNavigator.openTellUsList(BoxApplication.instance));
        assertTrue(a.getFragment() instanceof GameSearchReportFragment);
        a.findViewById(R.id.fragment_game_search_report_btn).performClick();
        assertEquals(BoxApplication.instance.getString(R.string.toast_game_search_report_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.fragment_game_search_report_input_name)).setText("雪山飞车");
        a.findViewById(R.id.fragment_game_search_report_btn).performClick();
        assertEquals(BoxApplication.instance.getString(R.string.toast_game_search_report_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
