/*
 * One game picture: source string, width and height, and ids linking it to a game and version.
 */
package com.fenrevel.market.bean.game;

import com.fenrevel.market.bean.BaseBean;

public class GamePictureBean extends BaseBean{
    public int gameId = 0;
    public int height = 0;
    public int id = 0;
    public String src = "";
    public int versionId = 0;
    public int width = 0;
}
