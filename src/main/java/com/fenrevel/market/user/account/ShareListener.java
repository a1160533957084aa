package com.fenrevel.market.user.account;

import com.fenrevel.market.util.ToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Reports each QQ share outcome through ShareResultHandler.reportEvent under its event id and
 * shows a matching short toast.
 */
public class ShareListener implements IUiListener {

    private int eventId;

    @Override
    public void onError(UiError uiError) {
        ShareResultHandler.reportEvent(eventId, ShareResultHandler.STATUS_FAILURE);
        ToastHelper.getInstance().showShortToast("分享失败~");
    }

    @Override
    public void onComplete(Object o) {
        ShareResultHandler.reportEvent(eventId, ShareResultHandler.STATUS_SUCCESS);
        ToastHelper.getInstance().showShortToast("分享成功~");
    }

    @Override
    public void onCancel() {
        ShareResultHandler.reportEvent(eventId, ShareResultHandler.STATUS_CANCEL);
        ToastHelper.getInstance().showShortToast("分享取消~");
    }

    /**
     * Returns this so it can be chained after construction; an id never set stays 0, which
     * reportEvent does not record.
     */
    public ShareListener setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

}
