/*
 * Holds a speed server's name together with a game name, icon URL and id.
 */
package com.fenrevel.market.bean.game.speed;

public class GameSpeedServerBean {

    public String serverName;
    public String gameName;
    public String iconUrl;
    public int id;
}
