/*
 * Collects game request paths as string constants: top-level fields cover game info, downloads,
 * topics and listings, while four static nested classes group detail, comment, search and tag
 * paths. The nested classes hold only constants and need no outer instance, so a path reads as
 * GameApi.GameCommentApi.COMMENT.
 */
package com.fenrevel.market.api.endpoint;

/**
 * @Description: GameApi
 */
public class GameApi {

    public static final String LATEST_VERSION_BY_PACKAGE = "game/info/getLastestVersionInfoByPackageName";
    public static final String PRAISE_GAME = "game/info/praise";
    public static final String AREA_GAMES = "game/info/getAreaGame";
    /**
     * The only path here in the download/ directory; every other path in this class sits under
     * game/ or content/.
     */
    public static final String DOWNLOAD_COMPLETE = "download/complete";
    public static final String HOT_COMMENTS = "game/comment/getHotGameComment";

    /**
     * APP_TOPIC_PAGE and RECOMMEND_LIST use content/, while the three listing paths between them
     * use game/info/, split by publisher, category and version type.
     */
    public static final String APP_TOPIC_PAGE = "content/appTopic/getPage";
    public static final String GAMES_BY_PUBLISHER = "game/info/getGameByPublisher";
    public static final String GAMES_BY_CATEGORY = "game/info/getGameByCategory";
    public static final String GAMES_BY_VERSION_TYPE = "game/info/getGameByVersionType";
    public static final String RECOMMEND_LIST = "content/game/commendList";

    /**
     * @Description: 游戏详情
     */
    public static class GameDetailApi {
        public static final String GAME_INFO = "game/info/getGameInfo";
        public static final String FOLLOW = "game/info/follow";
        public static final String CANCEL_FOLLOW = "game/info/cancelFollow";
        public static final String SMALL_TYPE_GAMES = "game/info/getSamllTypeGames";
        public static final String RELATED_GAMES = "game/info/getRelatedGames";
        public static final String UPDATE_LOGS = "game/info/getUpdateLogs";
        public static final String COMPLAINT_TYPES = "game/info/getComplaintTypes";
        public static final String COMPLAINT = "game/info/complaint";
        public static final String FOLLOW_STATUS = "game/info/getGameFollowStatus";
    }

    /**
     * @Description: 游戏评论
     */
    public static class GameCommentApi {
        /**
         * Every path here is under game/comment/, yet HOT_COMMENTS in the outer class uses that
         * directory too, so comment paths are split across two classes.
         */
        public static final String COMMENT_LIST = "game/comment/commentList";
        public static final String COMMENT = "game/comment/comment";
        public static final String STAR_RANGE = "game/comment/getStarRange";
        /**
         * Not the same as the outer PRAISE_GAME, which goes through game/info/.
         */
        public static final String PRAISE = "game/comment/praise";
        public static final String CANCEL_PRAISE = "game/comment/cancelPraise";
        public static final String REPLY = "game/comment/reply";
        public static final String REPLY_LIST = "game/comment/replyList";
        public static final String GET_COMMENT = "game/comment/getComment";
    }

    /**
     * @Description: 游戏搜索
     */
    public static class GameSearchApi {
        /**
         * The three search paths each use a different directory: game/hotword/, game/info/ and
         * game/tag/.
         */
        public static final String HOT_WORDS = "game/hotword/getList";
        public static final String SEARCH = "game/info/search";
        public static final String TAG_SEARCH = "game/tag/search";
    }

    /**
     * @Description: 游戏标签
     */
    public static class GameTagApi {
        /**
         * Tag paths span three directories: game-by-tag lookups in game/info/, tag lists in
         * game/tag/, and special categories in game/specialCategory/.
         */
        public static final String GAMES_BY_TAG = "game/info/getGamesByTag";

        public static final String TAG_LIST = "game/tag/list";
        public static final String TAG_RECOMMEND_GAMES = "game/tag/getRecommendGames";
        public static final String CHILD_TAG_LIST = "game/tag/getChildTagList";

        public static final String SPECIAL_CATEGORY_LIST = "game/specialCategory/getList";
        public static final String GAMES_BY_TAG_V2 = "game/info/getGamesByTagV2";
        public static final String SPECIAL_CATEGORY_TAGS = "game/specialCategory/getTagList";
    }
}
