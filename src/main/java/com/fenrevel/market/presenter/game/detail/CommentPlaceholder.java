/*
 * Declares an empty class with no fields or methods.
 */
package com.fenrevel.market.presenter.game.detail;

public class CommentPlaceholder {
}
