/*
 * Empty common supertype that the response-holder classes in this package extend.
 */
package com.fenrevel.market.bean.data;

public class BaseDataBean {
}
