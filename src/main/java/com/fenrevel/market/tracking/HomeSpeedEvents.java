/*
 * Defines the home speed tab's event names under the home_speed ID. Each one starts with the same
 * 首页_加速 prefix as speedRoot, built from the two labels every time.
 */
package com.fenrevel.market.tracking;

/**
 * 首页加速界面下的事件label
 */
public class HomeSpeedEvents extends BaseEventNames {

	public static final String EVENT_ID = "home_speed";

	public static final String speedRoot = join(homeLabel, speedLabel);

	public static final String speedListClick = join(homeLabel, speedLabel, listLabel, clickLabel);

	public static final String speedListDetail = join(homeLabel, speedLabel, listLabel, detailLabel);

	public static final String speedListDownload = join(homeLabel, speedLabel, listLabel, downloadLabel);

	public static final String speedSubmit = join(homeLabel, speedLabel, submitLabel);
}
