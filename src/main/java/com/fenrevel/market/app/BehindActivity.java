/*
 * Declares BehindActivity, a TransparentActivity subclass that adds no members of its own.
 */
package com.fenrevel.market.app;

public class BehindActivity extends TransparentActivity {
}
