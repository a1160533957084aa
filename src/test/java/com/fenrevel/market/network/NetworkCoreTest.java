package com.fenrevel.market.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.api.config.GetBaseConfigRequest;
import com.fenrevel.market.api.user.GetUserInfoRequest;
import com.fenrevel.market.bean.data.InitData;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.BaseConfigBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.page.InitPageRequest;

import org.junit.Test;

/** Requests go through BaseRequest and HttpManager to the stand-in server and back. */
public class NetworkCoreTest extends AppTest {

    /** Records what a request's listener hears, and on which thread. */
    static class Recorder<T> extends ResponseCallback<T> {
        EntityResponseBean<T> success;
        EntityResponseBean<T> failure;
        boolean finished;
        Thread thread;

        @Override
        public void onSuccess(EntityResponseBean<T> response) {
            success = response;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(EntityResponseBean<T> response) {
            failure = response;
            thread = Thread.currentThread();
        }

        @Override
        public void onFinish(EntityResponseBean<T> response) {
            finished = true;
        }
    }

    private static <T> Recorder<T> run(BaseRequest<T> request) {
        Recorder<T> recorder = new Recorder<>();
        request.setCallback(recorder);
        request.execute();
        await(() -> recorder.finished);
        return recorder;
    }

    @Test
    public void baseConfigArrivesParsedOnMainThread() {
        Recorder<BaseConfigBean> recorder = run(new GetBaseConfigRequest());

        assertNull(recorder.failure);
        assertEquals(100000, recorder.success.code);
        assertEquals("星海远征", recorder.success.data.hotWord);
        assertTrue(recorder.success.data.gameShareApi.startsWith(server.baseUrl()));
        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
    }

    @Test
    public void compositeRequestFillsEachSubResult() {
        InitPageRequest request = new InitPageRequest();
        request.setSchemeUrl("exampleapp://share?code=FR1002");
        Recorder<InitData> recorder = run(request);

        assertEquals(100000, recorder.success.code);
        assertEquals("星海远征", recorder.success.data.mConfigResponseBean.data.hotWord);
    }

    @Test
    public void serverErrorCodeReachesFailure() {
        Recorder<?> recorder = run(new GetUserInfoRequest());

        assertNull(recorder.success);
        assertEquals(200001, recorder.failure.code);
        assertEquals("用户未登录，请重新登录！", recorder.failure.msg);
    }

    @Test
    public void unparsableBodyGivesParseError() {
        ObjectRequest<BaseConfigBean> request = new ObjectRequest<BaseConfigBean>() {
        };
        request.setPath("web/index.html");
        Recorder<BaseConfigBean> recorder = run(request);

        assertEquals(-2, recorder.failure.code);
    }

    @Test
    public void unreachableServerGivesNetworkError() {
        ObjectRequest<BaseConfigBean> request = new ObjectRequest<BaseConfigBean>() {
            {
                urlFormat = "http://127.0.0.1:1/%s";
            }
        };
        request.setPath("config/getBaseConfig");
        Recorder<BaseConfigBean> recorder = run(request);

        assertEquals(-1, recorder.failure.code);
        assertEquals("网络请求错误", recorder.failure.msg);
    }
}
