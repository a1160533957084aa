/*
 * Adds no members, so it holds exactly what GameHomeBigListItemBean holds.
 */
package com.fenrevel.market.bean.game.home;

public class GameHomeBigItemBean extends GameHomeBigListItemBean {
}
