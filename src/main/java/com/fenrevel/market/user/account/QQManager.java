/*
 * Wraps the Tencent QQ SDK as an application-bound singleton. login and share start SDK flows and
 * store their listener, and the Intent returned to the Activity must then be passed to
 * handleLoginResult or handleShareResult so the SDK can deliver the result to that stored
 * listener. Starting a login clears any pending share listener, and a delivered share result
 * clears it too, so a share result only reaches the most recent share.
 */
package com.fenrevel.market.user.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.user.QQLoginBean;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.util.BaseHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQManager extends BaseHelper {

    public static final String APP_ID = "YOUR_QQ_APP_ID";
    public static final String SCOPE = "all";

    private static QQManager instance;

    public static QQManager getInstance() {
        synchronized (QQManager.class) {
            if (instance == null) instance = new QQManager();
        }

        return instance;
    }

    private Tencent tencent = null;
    private IUiListener loginListener = null;
    private ShareListener shareListener = null;

    protected QQManager() {
        super();
        // Attaching here means the Tencent client already exists when getInstance first returns.
        attachApplication(BoxApplication.instance);
    }

    @Override
    protected void attachApplication(Application app) {
        super.attachApplication(app);
        tencent = Tencent.createInstance(APP_ID, app);
    }

    /**
     * 登录
     */
    public void login(Activity context, final LoginCallback loginCallback) {
        shareListener = null;
        loginListener = new IUiListener() {
            @Override
            public void onError(UiError uiError) {
                if (loginCallback != null) {
                    loginCallback.onLoginError();
                }
            }

            @Override
            public void onComplete(Object o) {
                // o is the SDK's JSON result; its access_token and openid fields go to
                // onLoginSuccess as code and openid.
                QQLoginBean loginBean =
                    JsonParser.getInstance().fromJson(o.toString(), QQLoginBean.class);

                if (loginCallback != null) {
                    loginCallback.onLoginSuccess(loginBean.access_token, loginBean.openid);
                }
            }

            @Override
            public void onCancel() {
                if (loginCallback != null) {
                    loginCallback.onLoginCancel();
                }
            }
        };
        if (loginListener != null)
            tencent.login(context, SCOPE, loginListener);
    }

    /**
     * 登录结果
     */
    public void handleLoginResult(Intent data) {
        if (loginListener != null) {
            // Unlike shareListener, loginListener is not cleared after handling, so a repeated
            // Intent reaches the same login callback again.
            Tencent.handleResultData(data, loginListener);
        }
    }

    /**
     * 分享结果
     */
    public void handleShareResult(Intent data) {
        if (shareListener != null) {
            Tencent.handleResultData(data, shareListener);
            // Clearing after delivery turns later calls into no-ops until another share starts.
            shareListener = null;
        }
    }

    public void share(Activity cx, Bundle bundle, boolean shareToQZone, ShareListener listener) {
        shareListener = listener;
        if (shareToQZone) {
            tencent.shareToQzone(cx, bundle, shareListener);
        } else {
            tencent.shareToQQ(cx, bundle, shareListener);
        }
    }

    public void logout() {
        // Uses the application kept by BaseHelper, not an Activity.
        tencent.logout(application);
    }

}
