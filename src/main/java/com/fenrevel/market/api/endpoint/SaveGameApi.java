/*
 * Holds request paths as string constants: record, config and feedback actions under save/game/ in
 * the outer class, and comment actions under save/comment/ in the final nested SaveCommentApi.
 */
package com.fenrevel.market.api.endpoint;

/**
 * @Description: 新游测试
 */
public class SaveGameApi {

    public static final String GAME_HOPING = "save/game/hoping";
    public static final String RECOMMEND_GAME = "save/game/getRecommendGame";
    public static final String RECOMMEND_RECORD = "save/game/getRecommendRecord";
    public static final String CONFIG = "save/game/getConfig";
    public static final String USER_RECORD = "save/game/getUserRecord";
    public static final String MY_SAVE_GAMES = "save/game/getMySaveGame";
    public static final String DELETE_RECORD = "save/game/deleteRecord";
    public static final String SAVE_RECORD = "save/game/saveGameRecord";
    public static final String FEEDBACK_TYPES = "save/game/getFeedbackTypes";
    /**
     * BoosterApi has a FEEDBACK field too, but it points to booster/server/feedback.
     */
    public static final String FEEDBACK = "save/game/feedback";
    public static final String MODIFY_RECORD_NAME = "save/game/modifyRecordName";

    /**
     * 新游测试评论
     */
    public static final class SaveCommentApi {
        /**
         * Several names match GameApi.GameCommentApi fields but point to save/comment/, so the
         * enclosing class decides which directory a call reaches.
         */
        public static final String PRAISE_RECORD = "save/comment/praiseRecord";
        public static final String REPLY_LIST = "save/comment/replyList";
        public static final String COMMENT_LIST = "save/comment/commentList";
        public static final String COMMENT = "save/comment/comment";
        public static final String REPLY = "save/comment/reply";
        public static final String GET_COMMENT = "save/comment/getComment";
    }

}
