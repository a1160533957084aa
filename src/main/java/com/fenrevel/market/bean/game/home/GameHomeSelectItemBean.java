/*
 * One selected-category entry wrapping a single GameTagInfo tag.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;

public class GameHomeSelectItemBean extends BaseBean {

    public GameTagInfo gameTag;

}
