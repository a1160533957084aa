/*
 * Holds seven request paths from the booster/server/ directory as public static string constants;
 * the class keeps no state, so each path is a compile-time constant callers read directly.
 */
package com.fenrevel.market.api.endpoint;

/**
 * @Description: BoosterApi
 */
public class BoosterApi {

    public static final String CC_GAMES = "booster/server/getCcGames";
    public static final String MY_GAME = "booster/server/getMyGame";
    public static final String ACK = "booster/server/ack";
    public static final String OFFLINE = "booster/server/offline";
    public static final String FEEDBACK = "booster/server/feedback";
    public static final String SERVER_AUTH = "booster/server/getServerAuth";
    public static final String UPLOAD_CONNECTED_STATUS = "/booster/server/uploadConnectedStatus";
}
