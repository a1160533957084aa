/*
 * A package-private abstract BaseHelper subclass that adds no members.
 */
package com.fenrevel.market.util.base;

import com.fenrevel.market.util.BaseHelper;

abstract class BaseManager extends BaseHelper {
}
