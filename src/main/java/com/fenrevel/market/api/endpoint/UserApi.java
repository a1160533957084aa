/*
 * Holds user request paths as string constants: profile, phone and followed games under user/,
 * bespeak paths under game/bespeak/, and played-game paths in PlayGameApi.
 */
package com.fenrevel.market.api.endpoint;

/**
 * @Description: 用户API
 */
public class UserApi {

    public static final String USER_INFO = "user/getUserInfo";
    public static final String UPDATE_PROFILE = "user/updateProfile";
    public static final String BIND_PHONE = "user/bindPhone";

    public static final String MY_FOLLOW_GAMES = "user/getMyFollowGames";

    public static final String MY_BESPEAK_GAMES = "game/bespeak/getMyBespeakGames";
    public static final String BESPEAK = "game/bespeak/bespeak";
    public static final String BESPEAK_RECORDS = "game/bespeak/getBespeakRecords";

    /**
     * @Description: 用户玩过的游戏的API
     */
    public class PlayGameApi {

        /**
         * PlayGameApi is an inner, non-static class, yet its fields are static constants, read
         * through the class name with no outer instance.
         */
        public static final String PLAY_GAMES = "user/getPlayGames";
        public static final String DELETE_PLAY_GAME = "user/deletePlayGame";
        public static final String SUBMIT_PLAY_GAMES = "user/submitPlayGames";

    }
}
