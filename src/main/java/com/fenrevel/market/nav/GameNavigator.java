/*
 * Static entry points for game, tag, comment, report, picture, editor-recommendation, reservation,
 * speed and publisher screens. Most methods build a new Intent and put their arguments under plain
 * string keys such as "_id", "data", "flag" and "event_id". They take the title from a string
 * resource or from a bean field, then pass the fragment class, title and Intent to the inherited
 * launchActivity. Several methods are thin overloads that fill in default flags and forward to a
 * fuller method, so the defaults for tag and game detail are set in one place. Only
 * openSpeedTellUs does anything besides the launch: it records a tracking event first.
 */
package com.fenrevel.market.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gamebox.shiba.R;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.bean.settings.PictureViewItemBean;
import com.fenrevel.market.game.fragment.GameAdCategoryFragment;
import com.fenrevel.market.game.fragment.GameAreaListFragment;
import com.fenrevel.market.game.fragment.category.GameCategoryCategoryPagerFragment;
import com.fenrevel.market.game.fragment.category.GameCategoryDetailNewFragment;
import com.fenrevel.market.game.fragment.category.GameTagPagerFragment;
import com.fenrevel.market.ui.comment.CommentInfoFragment;
import com.fenrevel.market.ui.comment.GameScoreFragment;
import com.fenrevel.market.game.detail.info.DetailReportFragment;
import com.fenrevel.market.game.detail.info.GameDetailAppUpdateLogFragment;
import com.fenrevel.market.game.detail.info.GameDetailPagerFragment;
import com.fenrevel.market.game.detail.info.GameDetailRecommendFragment;
import com.fenrevel.market.editor.recommend.GameEditorRecommendDetailFragment;
import com.fenrevel.market.editor.recommend.GameEditorRecommendListFragment;
import com.fenrevel.market.fragment.game.publisher.GamePublisherFragment;
import com.fenrevel.market.fragment.game.publisher.GamePublisherPagerFragment;
import com.fenrevel.market.game.reserve.GameReservePagerFragment;
import com.fenrevel.market.game.search.GameSearchFragment;
import com.fenrevel.market.game.search.GameSearchReportFragment;
import com.fenrevel.market.speed.ui.GameSpeedDetailFragment;
import com.fenrevel.market.speed.ui.GameSpeedListFragment;
import com.fenrevel.market.speed.ui.GameSpeedTellUsFragment;
import com.fenrevel.market.speed.ui.GameSpeedTellUsSuccessFragment;
import com.fenrevel.market.ui.gametag.GameTagDetailFragment;
import com.fenrevel.market.ui.gametag.GameTagListFragment;
import com.fenrevel.market.fragment.misc.PictureViewFragment;
import com.fenrevel.market.tracking.HomeSpeedEvents;

import java.util.ArrayList;
import java.util.List;

public class GameNavigator extends ActivityLauncher {

    public static void openSearch(Context context) {
        // Uses the three-argument launchActivity overload, so no Intent or extras are built at
        // all.
        launchActivity(context, GameSearchFragment.class, getString(R.string.text_search));
    }

    public static void openGameTagList(Context context, String title,
                                       ArrayList<GameTagInfo> list) {
        Intent intent = new Intent();
        // The caller's parameter type is already an ArrayList, so the list goes into the Intent as
        // given, with no copy.
        intent.putExtra("list_data", list);
        launchActivity(context, GameTagListFragment.class, title, intent);
    }

    public static void openGameTag(Context context, GameTagInfo tagInfo) {
        // Shortcut that always opens the tag detail with isGame fixed to true.
        openGameTagDetail(context, tagInfo, true);
    }

    public static void openGameTagDetail(Context context, GameTagInfo bean, boolean isGame) {
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        intent.putExtra("flag", isGame);
        // This launchActivity overload takes two strings: the tag's own name and the generic
        // tag-detail title resource. bean must be non-null, because bean.name is read here.
        launchActivity(context, GameTagDetailFragment.class, bean.name, getString(R.string.text_game_tag_detail), intent);
    }

    public static void openReport(Context context, String gameId, boolean isGame) {
        Intent intent = new Intent();
        intent.putExtra("_id", gameId);
        intent.putExtra("flag", isGame);
        // The title follows the same flag that is sent as "flag": true gives the game report
        // title, false gives the archive report title.
        int titleId = isGame ? R.string.text_game_report : R.string.text_archive_report;
        launchActivity(context, DetailReportFragment.class, getString(titleId), intent);
    }

    public static void openGameDetailDefault(Context context, String gameId) {
        // Chain of defaults: openGameDetailDefault(ctx, "42") becomes openGameDetail(ctx, "42",
        // false) and then openGameDetailFull(ctx, "42", false, false). The result is isGame false
        // and focusOnComment false.
        openGameDetail(context, gameId, false);
    }

    public static void openGameDetail(Context context, String gameId, boolean isGame) {
        openGameDetailFull(context, gameId, isGame, false);
    }

    public static void openGameDetailFull(Context context, String gameId, boolean isGame, boolean focusOnComment) {
        Intent intent = new Intent();
        intent.putExtra("_id", gameId);
        intent.putExtra("flag", isGame);
        // The detail pager always gets "title_linear" false, and "flag_comment" carries
        // focusOnComment unchanged.
        intent.putExtra("title_linear", false);
        intent.putExtra("flag_comment", focusOnComment);
        launchActivity(context, GameDetailPagerFragment.class, getString(R.string.text_game_detail), intent);
    }

    /**
     * Takes an Activity rather than a Context, like openRecommend below, but otherwise only sends
     * the game id under "_id".
     */
    public static void openUpdateLog(Activity activity, String gameId) {
        Intent intent = new Intent();
        intent.putExtra("_id", gameId);
        launchActivity(activity, GameDetailAppUpdateLogFragment.class, getString(R.string.text_game_detail_update_log_list), intent);
    }

    public static void openRecommend(Activity activity, String gameId) {
        Intent intent = new Intent();
        intent.putExtra("_id", gameId);
        launchActivity(activity, GameDetailRecommendFragment.class, getString(R.string.text_game_detail_recommend), intent);
    }

    public static void openComment(Context context,
                                   CommentItemBean commentItemBean,
                                   boolean isHotComment, boolean isGame) {
        Intent intent = new Intent();
        intent.putExtra("data", commentItemBean);
        // Here "flag" holds the hot-comment flag and isGame goes under "is_game". In openReport
        // and openGameDetailFull, by contrast, "flag" holds isGame.
        intent.putExtra("flag", isHotComment);
        intent.putExtra("is_game", isGame);

        // The title joins two resources, the type first and then the detail kind. For example,
        // isHotComment true and isGame false give text_main_tab_archive followed by
        // text_comment_reply_detail.
        int commentHotId = R.string.text_comment_detail;
        if (isHotComment) {
            commentHotId = R.string.text_comment_reply_detail;
        }

        int commentTypeId = R.string.text_main_tab_game;
        if (!isGame) {
            commentTypeId = R.string.text_main_tab_archive;
        }

        String title = getString(commentTypeId) + getString(commentHotId);
        launchActivity(context, CommentInfoFragment.class, title, intent);
    }

    /**
     * 评分页面
     */
    public static void openScore(Context context, String gameId) {
        Intent intent = new Intent();
        intent.putExtra("_id", gameId);
        launchActivity(context, GameScoreFragment.class, getString(R.string.text_game_score), intent);
    }

    /**
     * 游戏资源页面
     */
    public static void openPictureView(Context context, List<PictureViewItemBean> data, int index, boolean confirm) {
        // Copying into a fresh ArrayList gives the Intent a concrete list type whatever List
        // implementation the caller passed. data must be non-null, because addAll throws on null.
        ArrayList<PictureViewItemBean> tmpData = new ArrayList<>();
        tmpData.addAll(data);

        Intent intent = new Intent();
        intent.putExtra("data", tmpData);
        intent.putExtra("index", index);
        intent.putExtra("flag", confirm);
        // "f_translucent" is sent as the int 1 and "hide_nav" as true, alongside the start index
        // and the confirm flag.
        intent.putExtra("f_translucent", 1);
        intent.putExtra("hide_nav", true);

        launchActivity(context, PictureViewFragment.class, getString(R.string.text_picture_view), intent);
    }

    public static void openCodeDetail(Context context, String code, String title) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        // The caller supplies both the code and the title, so no resource string is involved.
        launchActivity(context, GameAreaListFragment.class, title, intent);
    }

    public static void openTagEvent(Context context,
                                    GameTagInfo gameTagInfo,
                                    String eventId) {

        Intent intent = new Intent();
        // Both the tag and the event id are sent. The tag's name becomes the title, so gameTagInfo
        // must be non-null.
        intent.putExtra("data", gameTagInfo);
        intent.putExtra("event_id", eventId);
        launchActivity(context,
                GameTagPagerFragment.class,
                gameTagInfo.name,
                intent);
    }

    public static void openTagEventById(Context context,
                                        GameTagInfo tagInfo,
                                        String eventId) {
        Intent intent = new Intent();
        // tagInfo.id is converted with String.valueOf, so "_id" is a String here, as in the
        // game-id methods. For example, id 17 is sent as "17".
        intent.putExtra("_id", String.valueOf(tagInfo.id));
        intent.putExtra("event_id", eventId);
        launchActivity(context, GameCategoryDetailNewFragment.class, tagInfo.name, intent);
    }

    public static void openTagEventRecord(Context context,
                                          GameTagInfo tagInfo,
                                          String eventId) {
        Intent intent = new Intent();
        // Same extras as openTagEventById; only the target fragment differs.
        intent.putExtra("_id", String.valueOf(tagInfo.id));
        intent.putExtra("event_id", eventId);
        launchActivity(context, GameCategoryCategoryPagerFragment.class, tagInfo.name, intent);
    }

    public static void openEditorRecommend(Context context) {
        Intent intent = new Intent();
        launchActivity(context, GameEditorRecommendListFragment.class, getString(R.string.text_game_editor_recommend), intent);
    }

    public static void openEditorRecommendDetail(Context context, GameEditorRecommendBean gameEditorRecommendBean) {
        Intent intent = new Intent();
        intent.putExtra("data", gameEditorRecommendBean);
        // The bean goes under "data" with "title_linear" false; the title is the fixed
        // recommend-detail resource, not a bean field.
        intent.putExtra("title_linear", false);
        launchActivity(context, GameEditorRecommendDetailFragment.class, getString(R.string.text_game_editor_recommend_detail), intent);
    }

    public static void openGameEvent(Context context, String gameId, String desc) {
        Intent intent = new Intent();
        intent.putExtra("_id", gameId);
        // desc is used directly as the screen title.
        launchActivity(context, GameAdCategoryFragment.class, desc, intent);
    }

    public static void openGameReverse(Context context) {
        Intent intent = new Intent();
        intent.putExtra("title_linear", false);
        launchActivity(context, GameReservePagerFragment.class, getString(R.string.text_game_reverse), intent);
    }

    /**
     * 游戏加速列表页面
     */
    public static void openSpeed(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("title_linear", false);
        launchActivity(activity, GameSpeedListFragment.class, getString(R.string.text_main_tab_speed), intent);
    }

    /**
     * 游戏加速反馈信息页面
     */
    public static void openSpeedTellUs(final Context context) {
        // The tracking event is sent before the Intent is built, so it is recorded on every call
        // to this method.
        UploadPresenter.onEvent(context, "home_speed", HomeSpeedEvents.speedSubmit);
        Intent intent = new Intent();
        intent.putExtra("title_linear", false);
        launchActivity(context, GameSpeedTellUsFragment.class, getString(R.string.text_game_speed_tell_us), intent);
    }

    public static void openSpeedFeedback(Context context) {
        Intent intent = new Intent();
        intent.putExtra("title_linear", false);
        // Reuses the tell-us title resource from openSpeedTellUs while launching the success
        // fragment.
        launchActivity(context, GameSpeedTellUsSuccessFragment.class, getString(R.string.text_game_speed_tell_us), intent);
    }

    /**
     * 指点游戏加速反馈信息列表页面
     */
    public static void openSpeedDetail(Context context, GameSpeedCCBean gameSpeedCCBean) {
        Intent intent = new Intent();
        intent.putExtra("title_linear", false);
        intent.putExtra("data", gameSpeedCCBean);
        // The bean's name becomes the title, so gameSpeedCCBean must be non-null.
        launchActivity(context, GameSpeedDetailFragment.class, gameSpeedCCBean.name, intent);
    }

    //厂商游戏列表
    public static void openEventDetail(Context context, String eventId, String eventName, String gameId) {
        Intent intent = new Intent();
        intent.putExtra("_id", eventId);
        intent.putExtra("event_id", gameId);
        launchActivity(context, GamePublisherFragment.class, eventName, intent);
    }

    //厂商游戏列表
    public static void openEventList(Context context, String eventName, String gameId) {
        Intent intent = new Intent();
        intent.putExtra("event_id", gameId);
        launchActivity(context, GamePublisherPagerFragment.class, eventName, intent);
    }

    /**
     * 游戏搜索反馈信息列表页面
     */
    public static void openTellUsList(Context context) {
        Intent intent = new Intent();
        // Also uses the speed tell-us title resource, though the target is the search report
        // fragment.
        launchActivity(context, GameSearchReportFragment.class,
                getString(R.string.text_game_speed_tell_us), intent);
    }

}
