/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.fenrevel.market.callback.common;

public interface ClickView {
}
