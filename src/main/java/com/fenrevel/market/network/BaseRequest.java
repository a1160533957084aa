/*
 * Builds, signs and posts one form request, then turns the reply into an EntityResponseBean and
 * reports it. execute runs prepareParams, which resets formBuilder and lets collectParams copy the
 * requestBean fields into a sorted map, jsonParams and the form; signRequest then hashes that map
 * with the path, token and salt and adds the api_sign field. The reply comes back through
 * HttpManager's callback. It is dropped if the bound context is finishing or mCancel is set.
 * Otherwise it is parsed into a type taken from the subclass's generic superclass and passed to
 * the listener and to the onData or onBizError hooks.
 */
package com.fenrevel.market.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.request.RequestBean;
import com.fenrevel.market.network.http.callback.HttpCallback;
import com.fenrevel.market.network.http.callback.MainThreadExecutor;
import com.fenrevel.market.network.http.callback.RequestListener;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.http.util.DownloadUrlConfig;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.util.SignatureHasher;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.user.account.UserManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.TreeMap;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础请求
 */
public abstract class BaseRequest<T> extends PriorityItem {

    protected String key = "";

    /**
     * Volatile because setCancel may run on a different thread from handleResponse and
     * handleError, which read it on the thread that delivers the HTTP reply.
     */
    protected volatile boolean mCancel = false;

    /**
     * Held weakly so a pending request does not keep a bound Activity alive; once the referent is
     * cleared, isFinishing reports false and replies still reach the callback.
     */
    protected WeakReference<Context> contextRef = null;

    protected RequestListener<T> callback = null;

    /**
     * Source of the form parameters; collectParams reads its RequestBean fields by reflection.
     */
    protected RequestBean requestBean = new RequestBean();

    /**
     * Filled by collectParams and signRequest. Each prepareParams call starts it afresh.
     */
    protected FormBody.Builder formBuilder = new FormBody.Builder();

    /**
     * Last signature computed by signRequest, which also sends it as the api_sign form field.
     */
    protected String sign = "";

    /**
     * Passed to String.format in execute, with getPath() as the only argument.
     */
    protected String urlFormat = DownloadUrlConfig.URL_FORMAT;

    protected String path = null;

    /**
     * json params
     */
    protected JSONObject jsonParams = new JSONObject();

    /**
     * 设置请求路径
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 获取请求路径
     */
    protected String getPath() {
        return path;
    }

    /**
     * The concrete class must extend BaseRequest directly with a concrete type argument, because
     * toEntityType casts the generic superclass to ParameterizedType; class FooRequest extends
     * BaseRequest<Foo> maps to EntityResponseBean<Foo>.
     */
    protected Type getResponseType() {
        Type superType = getClass().getGenericSuperclass();

        return HttpManager.getInstance().toEntityType(superType);
    }

    /**
     * True only when a context was bound, is still reachable and ViewUtils reports it finishing;
     * with no bound context, replies are never blocked here.
     */
    protected boolean isFinishing() {
        return contextRef != null && contextRef.get() != null &&
                ViewUtils.isActivityFinishing(contextRef.get());
    }

    /**
     * 有的请求可能会因为Context退出而不再需要回调，这里传递一个Context，
     * 这样子在Context销毁后，请求就会自动被拦截
     *
     * @param context
     */
    public BaseRequest bindContext(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    public BaseRequest setCallback(RequestListener<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The sign input is every kept key=value pair in ascending key order, each followed by '&';
     * e.g. {page=2, size=10} gives "page=2&size=10&" before signRequest appends more. Any
     * reflective or JSON exception is only printed, which leaves the fresh form partly filled and
     * sign unchanged from an earlier call.
     */
    public void prepareParams() {
        formBuilder = new FormBody.Builder();
        try {
            TreeMap<String, String> treeMap = collectParams();
            StringBuilder signBuilder = new StringBuilder();
            for (String key : treeMap.keySet()) {
                signBuilder.append(key);
                signBuilder.append("=");
                signBuilder.append(treeMap.get(key));
                signBuilder.append("&");
            }
            signRequest(signBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored token only when needsToken() is true and the token is non-empty;
     * otherwise it returns the empty string.
     */
    protected String getToken() {
        String token = "";
        if (needsToken() && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            token = UserManager.getInstance().getToken();
        }

        return token;
    }

    /**
     * 获取url path
     */
    protected String getRequestPath() {
        // Adds a leading slash, so "app/list" becomes "/app/list" and "/app/list" stays as it is;
        // getPath() must not return null here.
        String path = getPath();
        if (!path.startsWith("/")) {
            path = "/" + path;
        }

        return path;
    }

    /**
     * 收集请求参数，非final字段同时放入表单
     */
    protected TreeMap<String, String> collectParams()
            throws IllegalAccessException, JSONException {

        // The TreeMap keeps keys sorted, so the signature string has a fixed order whatever order
        // the fields are declared in.
        TreeMap<String, String> keyValueMap = new TreeMap<>();

        // Reads only the fields declared on RequestBean itself, so fields added by a subclass of
        // RequestBean are not collected.
        Class clazz = RequestBean.class;
        for (Field field : clazz.getDeclaredFields()) {
            if ((field.getModifiers() & Modifier.STATIC) != 0) {
                continue;
            }

            field.setAccessible(true);
            Object object = field.get(requestBean);
            if (object == null) {
                continue;
            }

            boolean neededKeep = false;
            // Zero Integers are dropped, which also covers int fields because they read back
            // boxed. Boolean fields are kept only when true. Every other type is kept when its
            // toString() is non-empty, so a Long 0 is still sent as "0".
            if (object.getClass() == Integer.class) {
                neededKeep = Integer.parseInt(object.toString()) != 0;
            } else if (object instanceof Boolean){
                neededKeep = ((Boolean)object).booleanValue();
            } else{
                neededKeep = !TextUtils.isEmpty(object.toString());
            }

            if (neededKeep) {
                // Fields without @JSONField are skipped even when they hold a value; the
                // annotation name is the key used in the sign map, jsonParams and the form.
                JSONField jsonField = field.getAnnotation(JSONField.class);
                if (jsonField == null) {
                    continue;
                }

                String key = jsonField.name();
                String value = object.toString();
                keyValueMap.put(key, value);

                jsonParams.put(key, object);

                // Final fields are signed and put into jsonParams but are left out of the form
                // body.
                if ((field.getModifiers() & Modifier.FINAL) == 0) {
                    formBuilder.add(key, value);
                }
            }
        }

        return keyValueMap;
    }

    /**
     * 补充签名参数
     *
     * @param signBuilder
     */
    protected void signRequest(StringBuilder signBuilder) {
        // Appended after the sorted pairs: the request path and '&', then the current token and
        // '&' when a token exists, then the salt; e.g. "page=2&/list&TOKEN&" plus the salt is
        // hashed. The token is added whenever one is stored, whatever needsToken() returns.
        signBuilder.append(getRequestPath());
        signBuilder.append("&");
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())){
            signBuilder.append(UserManager.getInstance().getToken());
            signBuilder.append("&");
        }
        signBuilder.append("YOUR_SIGN_SALT");
        sign = SignatureHasher.hash(signBuilder.toString());
        // Must run after collectParams: formBuilder was reset at the start of prepareParams, and
        // api_sign is the last field added.
        formBuilder.add("api_sign", sign);
    }

    /**
     * When the bound context is already finishing, everything is skipped, including the start
     * notification; resetting mCancel lets a request that was cancelled earlier be executed again.
     */
    public void execute() {
        if (isFinishing()) {
            return;
        }

        mCancel = false;

        prepareParams();

        ResponseCallback.notifyStart(callback);

        // Uses getPath() rather than getRequestPath(), so the URL gets the path exactly as set
        // while the signature uses the slash-prefixed form.
        String url = String.format(urlFormat, getPath());

        HttpManager.getInstance().post2(BoxApplication.instance, url, formBuilder.build(), new HttpCallback() {
            @Override
            public void handleResponse(String response) {
                BaseRequest.this.handleResponse(response);
            }

            @Override
            public void handleError(int code, String description) {
                // The transport's code and description are replaced by -1 and a fixed message
                // before they reach the listener.
                BaseRequest.this.handleError(-1, "网络请求错误");
            }
        });
    }

    /**
     * Runs on the thread that delivers the HTTP reply; an exception from parsing or dispatching
     * becomes failure code -2.
     */
    protected void handleResponse(String response) {
        com.ss.android.LogUtil.info(response);
        if (isFinishing()) {
            return;
        }

        if (mCancel) {
            return;
        }

        try {
            dispatchResult(parseResponse(response));
        } catch (Exception e) {
            e.printStackTrace();
            handleError(-2, "网络请求错误");
        }
    }

    /**
     * Builds a bare EntityResponseBean with no data, so listeners get the same failure shape as a
     * server-side error; it is skipped, like handleResponse, when the context is finishing or the
     * request is cancelled.
     */
    private void handleError(int code, String description) {
        if (isFinishing()) {
            return;
        }

        if (mCancel){
            return;
        }

        EntityResponseBean entityResponseBean = new EntityResponseBean();
        entityResponseBean.code = code;
        entityResponseBean.msg = description;

        ResponseCallback.notifyFailure(callback, entityResponseBean);
    }

    /**
     * A null parse result becomes code -2 with a parse-error message, so dispatchResult never
     * receives null.
     */
    protected EntityResponseBean<T> parseResponse(String response) {
        EntityResponseBean<T> result = (EntityResponseBean<T>) JsonParser.getInstance().parse(response, getResponseType());
        if (result == null) {
            result = new EntityResponseBean<>();
            result.code = -2;
            result.msg = "数据解析出错";
        }

        return result;
    }

    /**
     * onData and onBizError are posted to the main thread, while ResponseCallback is called from
     * the current thread, so a hook may run after that call has returned.
     */
    protected void dispatchResult(final EntityResponseBean<T> result) {
        if (isSuccess(result)) {
            MainThreadExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onData(result.data);
                }
            });
            ResponseCallback.notifySuccess(callback, result);
        } else {
            // Code 200001 only swaps in a not-logged-in message and then fails like any other
            // error. Code 200005 logs out, shows a toast and restarts the application on the main
            // thread, then returns without notifying the listener or onBizError.
            if (result.code == 200001) {
                result.msg = "用户未登录，请重新登录！";
            } else if(result.code == 200005){
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        UserManager.getInstance().logout();
                        ToastHelper.getInstance().showShortToast("用户登录过期，请重新登录！");
                        BoxApplication.instance.restartApplication();
                        ToastHelper.getInstance().showShortToast("用户登录过期，请重新登录！");
                    }
                });
                return;
            }
            MainThreadExecutor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onBizError(result);
                }
            });
            ResponseCallback.notifyFailure(callback, result);
        }
    }

    /**
     * 是否需要取消请求
     */
    public void setCancel(Boolean cancel) {
      // The flag is checked only when a reply or error arrives; the HTTP call itself keeps
      // running.
      mCancel = cancel;
    }

    /**
     * 数据返回成功
     *
     * @param result
     */
    protected boolean isSuccess(EntityResponseBean<T> result) {
        // Only code 100000 counts as success; subclasses may override this, and CompositeRequest
        // calls it on each sub request.
        return result.code == 100000;
    }

    protected void onData(T data) {

    }

    protected void onBizError(EntityResponseBean<T> result) {

    }

    @Override
    public int getPriority() {
        // Under PriorityItem ordering, a higher value sorts first.
        return 8;
    }

    /**
     * 是否需要token
     */
    protected boolean needsToken() {
        // Consulted by getToken.
        return true;
    }

}
