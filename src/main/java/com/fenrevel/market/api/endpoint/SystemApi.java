/*
 * Holds system request paths as string constants spread over config/, content/, score/, upload/
 * and msg/, covering startup configuration, version and ad lookups, share codes, upload tokens and
 * messages.
 */
package com.fenrevel.market.api.endpoint;

/**
 * @Description: 系统
 */
public class SystemApi {

    public static final String OPEN_SCREEN_CONFIG = "config/getOpenScreenConf";
    public static final String BASE_CONFIG = "config/getBaseConfig";
    public static final String WANDOUJIA_INFO = "config/getWanDouJiaInfo";
    public static final String LATEST_VERSION = "content/release/getLastestVersion";
    public static final String AD_PAGE = "content/ad/getPageByCode";
    public static final String SHARE_CODE_CHECK = "score/checkShareCode";

    /**
     * The image and file token paths fetch many tokens at once; the video path fetches one.
     */
    public static final String UPLOAD_IMAGE_TOKENS = "upload/getManyUploadImageTokens";
    public static final String UPLOAD_VIDEO_TOKEN = "upload/getUploadVideoToken";
    public static final String UPLOAD_FILE_TOKENS = "upload/getManyUploadFileTokens";

    public static final String MESSAGE = "msg/getMessage";
}
