package util;

import android.content.Context;

import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.nav.GameNavigator;

/**
 * 按 id 打开话题（小编推荐）详情
 */
public class NavigationHelper {

    public static void openTopicDetail(Context context, String topicId) {
        GameEditorRecommendBean bean = new GameEditorRecommendBean();
        try {
            bean.id = Integer.parseInt(topicId);
        } catch (NumberFormatException e) {
        }
        GameNavigator.openEditorRecommendDetail(context, bean);
    }
}
