/*
 * Holds the shared Chinese label segments that the event-name classes in this package extend, plus
 * the join helper that their static initializers call to build underscore-separated event names.
 * The labels are string literals, so they are compile-time constants and are already resolved when
 * subclass initializers call join.
 */
package com.fenrevel.market.tracking;

public class BaseEventNames {

    /**
     * Upper-case and lower-case label constants are used the same way. Being protected, they reach
     * subclasses and code in this package.
     */
    protected static final String COMPANY = "厂商";
    protected static final String NEW = "最新";
    protected static final String SHARE = "分享";
    protected static final String TAG = "标签";

    protected static final String homeLabel = "首页";
    protected static final String recommendLabel = "推荐";
    protected static final String submitLabel = "提交";
    protected static final String reportLabel = "举报";
    protected static final String successLabel = "成功";
    protected static final String failLabel = "失败";
    protected static final String cancelLabel = "取消";
    protected static final String playLabel = "播放";
    protected static final String gameLabel = "游戏";
    protected static final String archiveLabel = "存档";
    protected static final String speedLabel = "加速";
    protected static final String managerLabel = "管理";
    protected static final String featureLabel = "特色";
    protected static final String messageLabel = "消息";
    protected static final String updateLabel = "更新";
    protected static final String detailLabel = "详情";
    protected static final String commentLabel = "评论";
    protected static final String replyLabel = "回复";
    protected static final String giftLabel = "礼包";
    protected static final String moreLabel = "更多";
    protected static final String clickLabel = "点击";
    protected static final String searchLabel = "搜索";
    protected static final String listLabel = "列表";
    protected static final String downloadLabel = "下载";
    protected static final String buttonLabel = "按钮";
    protected static final String hotLabel = "热门";
    protected static final String resultLabel = "结果";
    protected static final String uploadLabel = "上传";
    protected static final String useLabel = "使用";
    protected static final String cleanLabel = "清理";
    protected static final String rankingLabel = "排行";
    protected static final String favoriteLabel = "收藏";
    protected static final String reserveLabel = "预约";
    protected static final String testLabel = "测试";

    // 用 "_" 把各段依次连接成事件名
    protected static final String join(Object... args) {

        // At least one argument is required, since element 0 is read unconditionally. A single
        // argument comes back alone with no separator, and a null element becomes the text null
        // through String.valueOf and concatenation.
        String finalString = String.valueOf(args[0]);

        for (int i = 1, n = args.length; i < n; i++) {

            // Each later segment gets an underscore in front, so join(homeLabel, gameLabel,
            // searchLabel) yields 首页_游戏_搜索.
            finalString += "_" + args[i];
        }

        return finalString;
    }

}
