/*
 * Turns a WeChat SDK share response into a toast and a tracking event, and provides the static
 * reportEvent that the QQ ShareListener also uses. onResp maps ERR_OK to success, ERR_USER_CANCEL
 * to cancel and every other errCode to failure; reportEvent then uploads a game_detail event only
 * when the event id is 1.
 */
package com.fenrevel.market.user.account;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.tracking.GameDetailEvents;
import com.fenrevel.market.util.ToastHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class ShareResultHandler {

    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = 2;
    public static final int STATUS_CANCEL = 3;

    private int eventId;

    /**
     * Chainable setter; the id set here is what onResp later passes to reportEvent.
     */
    public ShareResultHandler setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastHelper.getInstance().showShortToast("分享成功~");
                //  成功回调
                onSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastHelper.getInstance().showShortToast("分享取消~");
                //  取消回调
                onCancel();
                break;
            // Every code other than OK or cancel, ERR_AUTH_DENIED included, is shown and reported
            // as a failure.
            default:
                ToastHelper.getInstance().showShortToast("分享失败~");
                onFailure();
                break;
        }
    }

    private void onCancel() {
        reportEvent(eventId, STATUS_CANCEL);
    }

    private void onFailure() {
        reportEvent(eventId, STATUS_FAILURE);
    }

    private void onSuccess() {
        reportEvent(eventId, STATUS_SUCCESS);
    }

    public static void reportEvent(int eventId, int status) {
        // 只统计游戏详情页的分享
        if (1 == eventId) {
            // Each status picks one GameDetailEvents field and an unknown status uploads nothing;
            // any id other than 1 skips the switch entirely, for example a listener whose id was
            // never set.
            switch (status) {
                case STATUS_SUCCESS:
                    UploadPresenter.onEvent(BoxApplication.instance, "game_detail",
                        GameDetailEvents.detailShareSuccess);
                    break;
                case STATUS_FAILURE:
                    UploadPresenter.onEvent(BoxApplication.instance, "game_detail",
                        GameDetailEvents.detailShareFail);
                    break;
                case STATUS_CANCEL:
                    UploadPresenter.onEvent(BoxApplication.instance, "game_detail",
                        GameDetailEvents.detailShareCancel);
                    break;
                default:
                    break;
            }
        }
    }
}
