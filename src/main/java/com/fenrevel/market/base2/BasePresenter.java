/*
 * Base presenter that holds the activity, view model, argument bundle and handler given to it by
 * its host, and offers lifecycle hooks that do nothing here. The host should call attach,
 * setModel, setHandler and loadArguments before anything that reads those fields, because
 * getString and reportEvent dereference activity. load runs the upload hook only when a subclass
 * makes needsUpload return true. Page events are mapped to analytics event names and sent through
 * MobclickAgent under the id from getEventId, which is empty here, so nothing is reported unless a
 * subclass supplies an id.
 */
package com.fenrevel.market.base2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.BaseView;
import com.fenrevel.market.tracking.HomeArchiveEvents;
import com.fenrevel.market.tracking.HomeGameEvents;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BasePresenter<IModelImp extends BaseView> {

    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_202 = 202;
    public static final int CODE_203 = 203;
    public static final int CODE_204 = 204;
    public static final int CODE_205 = 205;
    public static final int CODE_300 = 300;
    public static final int CODE_301 = 301;

    public Activity activity = null;
    protected IModelImp model = null;
    protected Bundle mBundle = null;
    protected Handler mHandler = null;
    protected String title = "";

    public void init() {
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * The bundle must be non-null, or reading the title throws; a missing f_title key leaves the
     * title as an empty string rather than null.
     */
    public void loadArguments(Bundle bundle) {
        this.mBundle = bundle;
        title = this.mBundle.getString("f_title", "");
    }

    public void setModel(IModelImp imodelImp) {
        this.model = imodelImp;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void loadNextPage() {

    }

    public void load() {
        if (needsUpload()) {
            onUpload();
        }
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    public String getString(int id) {
        return activity.getResources().getString(id);
    }

    public String getTitle() {
        return title;
    }

    public String getEventId() {
        return "";
    }

    protected boolean needsUpload() {
        return false;
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
    }

    protected void onUpload() {
    }

    /**
     * Null and empty event ids both skip reporting, so a presenter without an event id never calls
     * the analytics SDK.
     */
    public void reportEvent(String eventName) {
        if (TextUtils.isEmpty(getEventId())) {
            return;
        }
        MobclickAgent.onEvent(activity, getEventId(), eventName);
    }

    /**
     * Static form for callers that have only a context; the same empty-id guard applies.
     */
    public static void onEvent(Context context, String eventId, String eventName) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, eventName);
    }

    /**
     * Only four of the CODE_ values report anything; every other type is ignored, and args is
     * never read here.
     */
    public void onPageEvent(int type, Object... args) {
        if (CODE_301 == type) {
            reportEvent(HomeGameEvents.gameFeatureClick);
        } else if (CODE_300 == type) {
            reportEvent(HomeGameEvents.gameTagListMore);
        } else if (CODE_201 == type) {
            reportEvent(HomeArchiveEvents.archiveListArchiveDownload);
        } else if (CODE_200 == type) {
            reportEvent(HomeArchiveEvents.archiveListArchiveClick);
        }
    }

    /**
     * True only when the response, its data wrapper and the inner list are all present and the
     * list has at least one element.
     */
    protected static <T extends BaseBean> boolean hasArrayData(EntityResponseBean<ArrayDataBean<T>> response) {
        return null != response && null != response.data && null != response.data.list && !response.data.list.isEmpty();
    }

    /**
     * Same check for responses whose data is the list itself.
     */
    protected static <T extends BaseBean> boolean hasListData(EntityResponseBean<List<T>> response) {
        return null != response && null != response.data && !response.data.isEmpty();
    }

}
