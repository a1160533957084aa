/*
 * Sends several sub requests as one signed post to the composite path and splits the reply back
 * out for each of them. Subclasses fill subRequests, for example in onPrepare, which execute calls
 * before the base flow. prepareParams turns each sub request's path and collected params into one
 * JSON array in the param field. parseResponse reads the reply's data array by index and parses
 * each entry with the matching sub request's own parser. It stops at the first failure; for each
 * success it calls mergeSubResult on the current thread and posts handleSubResult to the main
 * thread.
 */
package com.fenrevel.market.network;

import android.content.Context;

import com.fenrevel.market.bean.data.BaseDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.MainThreadExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量请求
 */
public abstract class CompositeRequest<T extends BaseDataBean> extends BaseRequest<T> {

    protected List<BaseRequest> subRequests = new ArrayList<>();

    @Override
    public void execute() {
        // Runs before super.execute so subRequests is complete when prepareParams reads it;
        // BaseRequest's finishing check comes later, so onPrepare runs even when the context is
        // finishing.
        onPrepare();
        super.execute();
    }

    /**
     * 请求执行前的准备过程
     */
    protected void onPrepare() {
    }

    /**
     * 用于收集request指定的object参数，格式化为sign字符串
     */
    @Override
    public void prepareParams() {
        // Signs "apiKey=<key>&param=<JSON array>&" followed by path, token and salt, where each
        // array item is {"url": path, "data": params}. The composite's own requestBean is not
        // collected, and the sub requests' forms are filled but never sent.
        try {
            StringBuilder signBuilder = new StringBuilder();
            List<JSONObject> subObjects = new ArrayList<>();

            signBuilder.append("apiKey");
            signBuilder.append("=");
            signBuilder.append("YOUR_API_KEY");
            signBuilder.append("&");
            for (BaseRequest subRequest : subRequests) {
                JSONObject subObject = new JSONObject();
                subObject.put("url",subRequest.getRequestPath());
                // Called to fill the sub request's jsonParams, which is what goes into the array;
                // the returned map is not used.
                subRequest.collectParams();

                subObject.put("data",subRequest.jsonParams);
                subObjects.add(subObject);
            }
            signBuilder.append("param");
            signBuilder.append("=");
            signBuilder.append(subObjects.toString());
            signBuilder.append("&");
            signRequest(signBuilder);
            // Unlike BaseRequest.prepareParams, this does not reset formBuilder, so param and
            // api_sign are appended to whatever the form already holds.
            formBuilder.add("param", subObjects.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseRequest bindContext(Context context) {
        for(BaseRequest subRequest : subRequests){
            subRequest.bindContext(context);
        }
        return super.bindContext(context);
    }

    @Override
    protected EntityResponseBean<T> parseResponse(String response) {
        // The composite's code and msg end up as those of the last sub result parsed; with no sub
        // requests they stay as a new EntityResponseBean sets them.
        EntityResponseBean<T> result = new EntityResponseBean<>();

        try {
            fillDataBean(result);

            JSONObject responseJson = new JSONObject(response);
            JSONArray subResponseArray = responseJson.getJSONArray("data");
            for (int i = 0; i < subRequests.size(); ++i) {
                BaseRequest subRequest = subRequests.get(i);
                // Entries are matched to subRequests by position, so the data array must list
                // replies in the order the sub requests were sent; a shorter array throws
                // JSONException, which is caught, and the result built so far is returned.
                EntityResponseBean subResult = subRequest.parseResponse(subResponseArray.getString(i));
                result.code = subResult.code;
                result.msg = subResult.msg;
                // Success is judged by the sub request's isSuccess on the copied code, so an
                // override applies its own rule; after a failure, later sub requests are neither
                // merged nor dispatched.
                if (!subRequest.isSuccess(result)) {
                    return result;
                }

                mergeSubResult(result, subRequest, subResult, i);
                dispatchSubResult(result, subRequest, subResult, i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (OutOfMemoryError e1){
            e1.printStackTrace();
        }

        return result;
    }

    /**
     * Instantiates each plain class type argument found from the concrete class upward through its
     * no-arg constructor; e.g. class FooRequest extends CompositeRequest<FooBean> sets data to a
     * new FooBean. Instantiation failures are ignored and leave data null.
     */
    protected void fillDataBean(final EntityResponseBean<T> result) {
        ParameterizedTypeImpl.collectTypeArguments(getClass(), new ParameterizedTypeImpl.TypeCallback() {
            @Override
            public void onType(Type type) {
                try {
                    Object object = ((Class)type).newInstance();
                    if (object instanceof BaseDataBean) {
                        result.data = (T)object;
                    }
                } catch (Exception e) {}
            }
        });
    }

    /**
     * mergeSubResult has already run on the reply thread before this posts handleSubResult, so the
     * main-thread handler gets the merged result.
     */
    private void dispatchSubResult(final EntityResponseBean<T> result, final BaseRequest subRequest,
                                   final EntityResponseBean subResult, final int index) {
        MainThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleSubResult(result, subRequest, subResult, index);
            }
        });
    }

    protected abstract void handleSubResult(EntityResponseBean<T> result,  BaseRequest subRequest,
                                            EntityResponseBean subResult, int index);

    protected abstract void mergeSubResult(EntityResponseBean<T> result,  BaseRequest subRequest,
                                            EntityResponseBean subResult, int index);

    /**
     * Final so every composite posts to the composite endpoint and signs "/composite".
     */
    @Override
    protected final String getPath() {
        return "composite";
    }
}
