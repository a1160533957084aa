/*
 * Owns the single OkHttp client used for form posts and turns raw replies into strings for
 * HttpCallback. An interceptor copies BoxApplication's common parameters into the headers of each
 * request. post2 logs the URL and form fields; enqueue2 then runs the call asynchronously and
 * RSA-decrypts the body when the reply has a non-empty content-encrypt header. Transport,
 * decryption and memory failures are all reported as code -1. It also builds the
 * EntityResponseBean types that requests parse into, cached per source type, and as a
 * ListenerRegistry forwards intercept2 to its registered RequestInterceptors.
 */
package com.fenrevel.market.network;

import android.text.TextUtils;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.callback.RequestInterceptor;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.network.http.callback.HttpCallback;
import com.fenrevel.market.util.RsaCipher;
import com.fenrevel.market.user.account.UserManager;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpManager extends ListenerRegistry<RequestInterceptor>
        implements RequestInterceptor {

    private static HttpManager instance;

    /**
     * Maps a request class's generic superclass to the response type built from it; toEntityType,
     * toArrayDataType and toListType all share this cache.
     */
    private ConcurrentHashMap<Type, Type> typeCache = new ConcurrentHashMap<>();

    private static final String DATA_KEY = "data";

    private static final String ENCRYPT_KEY = "YOUR_RSA_PRIVATE_KEY";

    private static final MediaType OCTET_STREAM =
            MediaType.parse("application/octet-stream");

    /**
     * Timeouts in seconds: 12 to connect, 15 per write and 20 per read, all applied in
     * createClient.
     */
    public static final int CONNECT_TIMEOUT_SECONDS = 12;

    public static final int WRITE_TIMEOUT_SECONDS = 15;

    public static final int READ_TIMEOUT_SECONDS = 20;

    private OkHttpClient client;

    private HttpManager() {
        client = createClient();
    }

    public static HttpManager getInstance() {
        // Locks on every call, so concurrent first calls still create exactly one instance.
        synchronized (HttpManager.class){
            if (instance == null){
                instance = new HttpManager();
            }
        }
        return instance;
    }

    public void post2(Object tag, String url, RequestBody body, HttpCallback callback) {
        // 不在日志中输出token明文
        com.ss.android.LogUtil.info("token >>> " + (TextUtils.isEmpty(UserManager.getInstance().getToken()) ? "" : "***"));
        com.ss.android.LogUtil.info(url);
        // Fields are logged name by name only for a FormBody; for other body types only the URL is
        // logged.
        if (body instanceof FormBody){
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                com.ss.android.LogUtil.infoParts(formBody.name(i),formBody.value(i));
            }
        }
        enqueue2(tag, new Request.Builder()
                .url(url)
                .post(body)
                .build(), callback);
    }

    private OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = original.newBuilder();
                        // Common parameters are read on every request, so changes in
                        // BoxApplication apply to the next call; addHeader appends rather than
                        // replaces a header that has the same name.
                        Map<String, String> commonParams = BoxApplication.buildCommonParams();
                        for (String key : commonParams.keySet()) {
                            requestBuilder.addHeader(key, commonParams.get(key));
                        }
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    private void enqueue2(Object tag, Request request, final HttpCallback callback) {
        // enqueue runs the call on OkHttp's dispatcher and invokes this callback on a background
        // thread, which is why BaseRequest posts its hooks to the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.handleError(-1, "网络请求错误");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole body is read into memory and decoded with the platform default
                    // charset; the HTTP status is not checked, so any body that arrives goes to
                    // handleResponse.
                    String result = new String(response.body().bytes());
                    // The header value only decides whether the body is decrypted; it is not used
                    // otherwise.
                    String apiEncrypt = response.headers().get("content-encrypt");
                    if (!TextUtils.isEmpty(apiEncrypt)) {
                        result = RsaCipher.decrypt(result, RsaCipher.parsePrivateKey(ENCRYPT_KEY));
                    }
                    if (callback != null) {
                        callback.handleResponse(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.handleError(-1, "网络请求错误");
                    }
                }catch (OutOfMemoryError e1){
                    e1.printStackTrace();
                    if (callback != null) {
                        callback.handleError(-1, "网络请求错误");
                    }
                }
            }
        });
    }

    @Override
    public void intercept2(Request.Builder requestBuilder) {
        // The anonymous class's enclosing method is intercept2 itself, so invokeAll receives the
        // Method object for intercept2 together with the builder.
        invokeAll(new Object() { }.getClass().getEnclosingMethod(), requestBuilder);
    }

    /**
     * Example: ObjectRequest<Foo> has type arguments [Foo], which become EntityResponseBean<Foo>;
     * a type that is not a ParameterizedType throws ClassCastException.
     */
    public Type toEntityType(final Type type)  {
        Type t = typeCache.get(type);
        if (t == null) {
            Class rawType = EntityResponseBean.class;
            Type[] typeArgs = ((ParameterizedType)type).getActualTypeArguments();

            t = new ParameterizedTypeImpl(rawType, typeArgs) {};
            typeCache.put(type, t);
        }

        return t;
    }

    /**
     * Wraps the arguments in ArrayDataBean first, so PageRequest<Foo> becomes
     * EntityResponseBean<ArrayDataBean<Foo>>.
     */
    public Type toArrayDataType(Type type) {
        Type t = typeCache.get(type);
        if (t == null) {
            Class parentType = EntityResponseBean.class;
            Type[] itemTypes = ((ParameterizedType)type).getActualTypeArguments();
            Type arrayType = new ParameterizedTypeImpl(ArrayDataBean.class, itemTypes) {};
            t = new ParameterizedTypeImpl(parentType, arrayType) {};
            typeCache.put(type, t);
        }

        return t;
    }

    /**
     * Wraps the arguments in List first, so ListRequest<Foo> becomes
     * EntityResponseBean<List<Foo>>.
     */
    public Type toListType(Type type) {
        Type t = typeCache.get(type);
        if (t == null) {
            Class parentType = EntityResponseBean.class;
            Type[] itemTypes = ((ParameterizedType)type).getActualTypeArguments();
            Type arrayType = new ParameterizedTypeImpl(List.class, itemTypes) {};
            t = new ParameterizedTypeImpl(parentType, arrayType) {};
            typeCache.put(type, t);
        }

        return t;
    }
}
