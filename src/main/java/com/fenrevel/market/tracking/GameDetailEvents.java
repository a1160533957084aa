/*
 * Defines the event names reported under the game_detail event ID, each built by joining the game
 * and detail labels with further segments from BaseEventNames or a local label. These values come
 * from a method call, so they are not compile-time constants, and reading any of them triggers
 * this class's static initialization.
 */
package com.fenrevel.market.tracking;

/**
 * 与游戏详情相关的事件的static 变量
 */
public class GameDetailEvents extends BaseEventNames{
	public static final String EVENT_ID = "game_detail";

	/**
	 * Local label, combined below into detailArchiveWish.
	 */
	public static final String wish = "许愿";

	public static final String detailDownload = join(gameLabel, detailLabel, downloadLabel);

	public static final String detailShareClick = join(gameLabel, detailLabel, SHARE);

	/**
	 * The share outcome names add a fourth segment, for example 游戏_详情_分享_成功 for success, while
	 * detailShareClick stops at three.
	 */
	public static final String detailShareSuccess = join(gameLabel, detailLabel, SHARE, successLabel);

	public static final String detailShareFail = join(gameLabel, detailLabel, SHARE, failLabel);

	public static final String detailShareCancel = join(gameLabel, detailLabel, SHARE, cancelLabel);

	public static final String detailCollect = join(gameLabel, detailLabel, "收藏");

	public static final String detailReport = join(gameLabel, detailLabel, reportLabel);

	public static final String detailPlay = join(gameLabel, detailLabel, playLabel);

	public static final String detailManufacturer = join(gameLabel, detailLabel, COMPANY);

	public static final String detailRecommendDownload = join(gameLabel, detailLabel, recommendLabel, downloadLabel);

	public static final String detailRecommendClick = join(gameLabel, detailLabel, recommendLabel, clickLabel);

	public static final String detailComment = join(gameLabel, detailLabel, commentLabel);

	public static final String detailArchive = join(gameLabel, detailLabel, archiveLabel);

	public static final String detailArchiveUpload = join(gameLabel, detailLabel, archiveLabel, uploadLabel);

	public static final String detailArchiveClean = join(gameLabel, detailLabel, archiveLabel, cleanLabel);

	public static final String detailArchiveWish = join(gameLabel, detailLabel, archiveLabel, wish);

	public static final String detailArchiveUse = join(gameLabel, detailLabel, archiveLabel, useLabel);

	/**
	 * Five segments: the manufacturer list download name becomes 游戏_详情_厂商_列表_下载.
	 */
	public static final String detailManufacturerListDownload = join(gameLabel, detailLabel, COMPANY, listLabel, downloadLabel);

	public static final String detailManufacturerListClick = join(gameLabel, detailLabel, COMPANY, listLabel, clickLabel);
}
