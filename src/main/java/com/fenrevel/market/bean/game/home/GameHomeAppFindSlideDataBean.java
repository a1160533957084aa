/*
 * Wraps one CustomPlateItemBean, the findSlide entry of a game home slide list.
 */
package com.fenrevel.market.bean.game.home;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.CustomPlateItemBean;

public class GameHomeAppFindSlideDataBean extends BaseBean {

    public CustomPlateItemBean findSlide;
}
