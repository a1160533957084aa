package com.fenrevel.market.game;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrevel.market.AppTest;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.editor.recommend.GameEditorRecommendListFragment;
import com.fenrevel.market.game.detail.info.GameDetailPagerFragment;
import com.fenrevel.market.game.fragment.GameAreaListFragment;
import com.fenrevel.market.fragment.misc.AttentionWxFragment;
import com.fenrevel.market.game.reserve.GameReservePagerFragment;
import com.fenrevel.market.home.GameHomeFragment;
import com.fenrevel.market.home.HomeFragment;
import com.fenrevel.market.home.HomeRankPagerFragment;
import com.fenrevel.market.home.ManagerFragment;
import com.fenrevel.market.nav.ActivityLauncher;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.MainNavigator;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.ui.welfare.WelfareFragment;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;
import com.gamebox.shiba.R;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The game browsing screens, each opened the way the app opens it, showing the server's data. */
public class BrowseTest extends AppTest {

    static BaseActivity open(Runnable opener) {
        opener.run();
        return startNext();
    }

    static void shows(BaseActivity a, String... texts) {
        shows(a.getWindow().getDecorView(), texts);
    }

    static GameTagInfo tag(int id, String name) {
        GameTagInfo t = new GameTagInfo();
        t.id = id;
        t.name = name;
        return t;
    }

    /** Opens the main screen on a tab; the tab's own fragment view. */
    static View mainTab(int tabId, Class<? extends Fragment> tab) {
        BaseActivity main = open(() -> MainNavigator.openMain(BoxApplication.instance, 0));
        main.findViewById(tabId).performClick();
        for (Fragment f : main.getFragment().getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static void shows(View v, String... texts) {
        await(() -> visibleTexts(v).containsAll(asList(texts)));
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void login(BaseActivity login) {
        ((EditText) login.findViewById(R.id.fragment_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.fragment_login_pwd)).setText("123456");
        login.findViewById(R.id.fragment_login_btn).performClick();
        await(login::isFinishing);
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void recommendFeedShowsTodaysBestEditorPicksAndHotGames() {
        View tab = mainTab(R.id.layout_main_tab_recommend, HomeFragment.class);
        shows(tab, "今日最佳", "喵喵消消乐", "小编推荐", "像素农场", "治愈系种田");
        // pulling to refresh loads the feed again in place of the old one
        RecyclerView list = find(tab, RecyclerView.class);
        int rows = list.getAdapter().getItemCount();
        SwipeRefreshLayout pull = find(tab, SwipeRefreshLayout.class);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) FragmentManager.findFragment(tab)).onRefresh();
        await(() -> !pull.isRefreshing());
        assertEquals(rows, list.getAdapter().getItemCount());
        // the feed's hot games fill one page: no later page is asked for
        assertFalse(hasNextPage(FragmentManager.findFragment(tab)));
        tab.findViewById(R.id.fragment_home_editor_recommend_layout_title).performClick();
        assertTrue(startNext().getFragment() instanceof GameEditorRecommendListFragment);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void gamesTabShowsTagsReservationsAndTagSections() {
        View tab = mainTab(R.id.layout_main_tab_game, GameHomeFragment.class);
        shows(tab, "动作", "拳拳到肉的畅快战斗", "星海远征");
        // the header (tags, carousel, reservations strip) is attached a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shows(tab, "解谜", "体育", "新游预约", "幻境之门");
        tab.findViewById(R.id.fragment_game_home_game_reserve_title_layout).performClick();
        assertTrue(startNext().getFragment() instanceof GameReservePagerFragment);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void gamesTabGiftTileOpensGiftCentre() {
        View tab = mainTab(R.id.layout_main_tab_game, GameHomeFragment.class);
        shows(tab, "星海远征");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shows(tab, "礼包中心");
        withText(tab, "礼包中心").performClick();
        assertTrue(startNext().getFragment() instanceof WelfareFragment);
    }

    @Test
    public void rankingsShowNewGameRanking() {
        shows(mainTab(R.id.layout_main_tab_ranking, HomeRankPagerFragment.class), "4.", "极速狂飙");
    }

    @Test
    public void managerTabShowsUserAndOpensGooglePluginList() {
        login(open(() -> UserNavigator.openLogin(BoxApplication.instance)));
        View tab = mainTab(R.id.layout_main_tab_manager, ManagerFragment.class);
        shows(tab, "玩家小明");
        withText(tab, "谷歌安装器").performClick();
        assertTrue(startNext().getFragment() instanceof GameAreaListFragment);
    }

    @Test
    public void managerWeChatAndQqGroupItemsOpenWhatTheyName() {
        View tab = mainTab(R.id.layout_main_tab_manager, ManagerFragment.class);
        shows(tab, "关注微信", "QQ会员群");
        withText(tab, "关注微信").performClick();
        assertTrue(startNext().getFragment() instanceof AttentionWxFragment);
        withText(tab, "QQ会员群").performClick();
        assertTrue(shadowOf(BoxApplication.instance).getNextStartedActivity().getStringExtra(ActivityLauncher.URL).endsWith("web/qq-group.html"));
    }

    @Test
    public void specialCategoriesListTagsOfCategory() {
        BaseActivity a = open(() -> GameNavigator.openTagEventRecord(BoxApplication.instance, tag(1, "分类"), "e"));
        await(() -> find(a.getWindow().getDecorView(), ViewPager.class).getAdapter().getCount() == 4);
        find(a.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        shows(a, "动作", "星海远征、机甲突击、幻境之门", "多人对战", "赛车");
    }

    @Test
    public void tagPagerShowsAllGamesOfTag() {
        shows(open(() -> GameNavigator.openTagEvent(BoxApplication.instance, tag(1, "动作"), "e")), "机甲突击", "星海远征");
    }

    @Test
    public void newGamesOfTagUnderReleaseDates() {
        shows(open(() -> GameNavigator.openTagEventById(BoxApplication.instance, tag(6, "单机"), "e")),
                "2023-11-26", "喵喵消消乐", "2023-10-22", "像素农场");
    }

    @Test
    public void tagDetailListsGamesOfTag() {
        shows(open(() -> GameNavigator.openGameTag(BoxApplication.instance, tag(4, "赛车"))), "极速狂飙");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tagHeaderKeepsItsHeightOnceDrawn() {
        GameTagInfo racing = tag(4, "赛车");
        racing.description = "油门踩到底，在城市街道和山间公路上与对手一决高下，赢得属于你的冠军奖杯";
        BaseActivity a = open(() -> GameNavigator.openGameTag(BoxApplication.instance, racing));
        shows(a, "极速狂飙");
        View desc = a.findViewById(R.id.fragment_tag_detail_header_desc);
        int height = desc.getHeight();
        desc.draw(new Canvas(Bitmap.createBitmap(desc.getWidth(), height, Bitmap.Config.ARGB_8888)));
        desc.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(height, desc.getHeight());
    }

    @Test
    public void headerListRowsFollowTheirAdapter() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRecyclerView list = new CustomRecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        list.addHeaderView(new TextView(host));
        List<String> first = new ArrayList<>(asList("机甲突击", "星海远征"));
        RecyclerView.Adapter<?> firstAdapter = rows(first);
        list.setAdapter(firstAdapter);
        shows(list, "机甲突击", "星海远征");
        first.set(0, "像素农场");
        firstAdapter.notifyItemChanged(0);
        shows(list, "像素农场", "星海远征");

        List<String> second = new ArrayList<>(asList("王城守卫"));
        RecyclerView.Adapter<?> secondAdapter = rows(second);
        list.setAdapter(secondAdapter);
        shows(list, "王城守卫");
        second.set(0, "极速狂飙");
        secondAdapter.notifyItemChanged(0);
        shows(list, "极速狂飙");
    }

    static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(List<String> texts) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(texts.get(position));
            }

            @Override
            public int getItemCount() {
                return texts.size();
            }
        };
    }

    @Test
    public void publishersPagerShowsFirstPublishersGames() {
        shows(open(() -> GameNavigator.openEventList(BoxApplication.instance, "厂商", "home_game")), "机甲突击", "星海远征");
    }

    @Test
    public void publisherListsItsGames() {
        shows(open(() -> GameNavigator.openEventDetail(BoxApplication.instance, "2", "像素岛游戏", "")), "像素农场", "王城守卫");
    }

    @Test
    public void areaListShowsAreaGamesAndOpensGameDetail() {
        BaseActivity a = open(() -> GameNavigator.openCodeDetail(BoxApplication.instance, "today-best", "今日"));
        shows(a, "星海远征", "极速狂飙");
        RecyclerView list = find(a.getWindow().getDecorView(), RecyclerView.class);
        list.getChildAt(0).performClick();
        assertTrue(startNext().getFragment() instanceof GameDetailPagerFragment);
    }

    @Test
    public void adCategoryListsGamesOfCategory() {
        // the special categories page: its second tile is the ad of category 2, 休闲益智
        BaseActivity a = open(() -> GameNavigator.openTagEventRecord(BoxApplication.instance, tag(1, "分类"), "e"));
        await(() -> find(a.getWindow().getDecorView(), RecyclerView.class) != null
                && find(a.getWindow().getDecorView(), RecyclerView.class).getChildCount() == 3);
        find(a.getWindow().getDecorView(), RecyclerView.class).getChildAt(1).performClick();
        shows(startNext(), "像素农场", "喵喵消消乐");
    }

    @Test
    public void editorPicksListOpensTopicDetail() {
        BaseActivity a = open(() -> GameNavigator.openEditorRecommend(BoxApplication.instance));
        await(() -> find(a.getWindow().getDecorView(), RecyclerView.class).getChildCount() > 0);
        find(a.getWindow().getDecorView(), RecyclerView.class).getChildAt(1).performClick();
        shows(startNext(), "休闲游戏合集", "轻松一刻，治愈身心。", "喵喵消消乐", "像素农场");
    }

    @Test
    public void reservationsListTestsAndUpcomingGamesAndReservingNeedsLogin() {
        BaseActivity a = open(() -> GameNavigator.openGameReverse(BoxApplication.instance));
        shows(a, "机甲突击", "1月1日截止测试");
        find(a.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        shows(a, "幻境之门", "预约");
        withText(a.getWindow().getDecorView(), "预约").performClick();
        login(startNext());
        await(() -> BoxApplication.instance.getString(R.string.toast_game_reserve_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyListShowsEmptyView() {
        shows(open(() -> SettingsNavigator.openGooglePlugin(BoxApplication.instance)),
                BoxApplication.instance.getString(R.string.data_none));
    }

    @Test
    public void serverErrorShowsFailureView() {
        shows(open(() -> GameNavigator.openCodeDetail(BoxApplication.instance, "no-such-area", "无")),
                BoxApplication.instance.getString(R.string.data_fail));
    }

    @Test
    public void pagingEndsAtTotalPage() throws Exception {
        // twenty games: the ranking area lists them on two pages of ten
        withData(data -> addGames(data, "农场", 10), () -> {
            BaseActivity a = open(() -> GameNavigator.openCodeDetail(BoxApplication.instance, "download-ranking-list", "下载榜"));
            RecyclerView list = find(a.getWindow().getDecorView(), RecyclerView.class);
            await(() -> list.getAdapter().getItemCount() >= 10);
            assertTrue(hasNextPage(a.getFragment()));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            await(() -> list.getAdapter().getItemCount() >= 20);
            assertFalse(hasNextPage(a.getFragment()));
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(20, list.getAdapter().getItemCount());
        });
    }

    /** Runs the test against the stand-in data as changed. */
    public static void withData(Consumer<JSONObject> change, Runnable test) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8"));
        change.accept(data);
        File file = File.createTempFile("data", ".json");
        Files.write(file.toPath(), data.toJSONString().getBytes("UTF-8"));
        System.setProperty("stubserver.data", file.getPath());
        try {
            server.reset();
            test.run();
        } finally {
            System.clearProperty("stubserver.data");
            server.reset();
        }
    }

    /** Adds n copies of 像素农场, named prefix1 to prefixN. */
    static void addGames(JSONObject data, String prefix, int n) {
        JSONArray games = data.getJSONArray("games");
        for (int i = 1; i <= n; i++) {
            JSONObject g = JSON.parseObject(games.getJSONObject(1).toJSONString());
            g.put("id", 100 + i);
            g.put("name", prefix + i);
            g.getJSONArray("versions").getJSONObject(0).put("id", 10000 + i);
            games.add(g);
        }
    }

    static boolean hasNextPage(Fragment list) {
        try {
            Field f = ListFragment.class.getDeclaredField("hasNextPage");
            f.setAccessible(true);
            return f.getBoolean(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
