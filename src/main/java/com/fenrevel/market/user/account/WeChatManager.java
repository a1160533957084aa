/*
 * Wraps the WeChat open SDK as an application-bound singleton that sends login or share requests
 * and routes responses back. login and share each store their own callback and clear the other, so
 * handleResponse can tell which flow a response belongs to: a pending share handler takes it
 * first, otherwise errCode picks the LoginCallback method. Each login carries a fresh random state
 * that a successful response must echo before its code is accepted.
 */
package com.fenrevel.market.user.account;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.util.BaseHelper;
import com.fenrevel.market.util.ToastHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

public class WeChatManager extends BaseHelper {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static WeChatManager instance;

    public static WeChatManager getInstance() {
        synchronized (WeChatManager.class) {
            if (instance == null) instance = new WeChatManager();
        }

        return instance;
    }

    private IWXAPI api;
    private LoginCallback loginCallback;
    private ShareResultHandler shareCallback;
    private String loginState;

    /**
     * Draws 16 random bytes and writes each as two lowercase hex digits, giving 32 characters; b &
     * 0xff keeps negative bytes in 0..255, so bytes 0x0a and 0xff become "0aff".
     */
    private static String newLoginState() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private WeChatManager() {
        super();
        attachApplication(BoxApplication.instance);
    }

    @Override
    protected void attachApplication(Application application) {
        super.attachApplication(application);
        api = WXAPIFactory.createWXAPI(application, APP_ID);
        // Registration follows creation directly, so the API is registered before any request is
        // sent.
        register();
    }

    private void register() {
        api.registerApp(APP_ID);
    }

    public boolean isWeChatReady() {
        // A toast explains the failure before false is returned, so callers only need the boolean.
        if (api.isWXAppInstalled()) {
            if (api.getWXAppSupportAPI() >= 0x21020001)
                return true;
            else
                ToastHelper.getInstance().showLongToastRes(R.string.toast_wx_version_low);
        } else {
            ToastHelper.getInstance().showLongToastRes(R.string.toast_wx_not_install);
        }

        return false;
    }

    public boolean login(LoginCallback callback) {
        // The callback is stored even when WeChat is not ready and false is returned.
        loginCallback = callback;
        if (isWeChatReady()) {
            shareCallback = null;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // A new state replaces any earlier one, so only a response to the latest login can
            // succeed.
            loginState = newLoginState();
            req.state = loginState;
            api.sendReq(req);
            return true;
        } else {
            return false;
        }
    }

    public void share(BaseReq baseReq, ShareResultHandler callback) {
        api.sendReq(baseReq);
        // Storing the share handler routes the next response to it, and clearing loginCallback
        // leaves a stray login response with no receiver.
        shareCallback = callback;
        loginCallback = null;
    }

    public void handleResponse(Intent intent, final IWXAPIEventHandler handler) {
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onResp(BaseResp baseResp) {
                // The caller's handler sees every response first, whichever flow it belongs to.
                handler.onResp(baseResp);
                Log.i("TAG", "baseResp.openId:" + baseResp.openId);
                if (shareCallback != null) {
                    shareCallback.onResp(baseResp);
                    // Cleared after one delivery so later responses fall through to login
                    // handling.
                    shareCallback = null;
                    return;
                }
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Log.i("TAG", "ERR_USER_CANCEL");
                        if (loginCallback != null) {
                            loginCallback.onLoginCancel();
                        }
                        break;

                    case BaseResp.ErrCode.ERR_OK:
                        Log.i("TAG", "ERR_OK");
                        if (loginCallback != null) {
                            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                            String expectedState = loginState;
                            // The state is consumed before comparing, so a second response cannot
                            // match again; a missing or different state reports an error instead
                            // of success.
                            loginState = null;
                            if (expectedState != null && expectedState.equals(resp.state)) {
                                // Only the auth code is handed on; the openid argument is an empty
                                // string.
                                loginCallback.onLoginSuccess(resp.code, "");
                            } else {
                                loginCallback.onLoginError();
                            }
                        }
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        Log.i("TAG", "ERR_USER_CANCEL");
                        // 继续按失败处理
                    default:
                        Log.i("TAG", "default");
                        if (loginCallback != null) {
                            loginCallback.onLoginError();
                        }
                        break;
                }
            }

            @Override
            public void onReq(BaseReq baseReq) {
                handler.onReq(baseReq);
                Log.i("TAG", "onReq");
            }
        });
    }

}
