/*
 * Pairs a game ID with a version ID as plain string fields.
 */
package com.fenrevel.market.bean.user;

public class UserGameReserveInfo {
    public String gameId;
    public String versionId;
}
