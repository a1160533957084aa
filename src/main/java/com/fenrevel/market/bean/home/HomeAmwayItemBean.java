/*
 * Pairs a tagged game's info with one comment item for a plate entry.
 */
package com.fenrevel.market.bean.home;

import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;

public class HomeAmwayItemBean {
    public GameInfoAndTagBean gameInfo;
    public CommentItemBean gameCommentDto;
}
