/*
 * Finds which installed games have newer versions on the server and records the result on each
 * app's ApkInfoBean, as a process-wide singleton. checkUpdate serializes the installed package
 * names and sends a latest-version request. On success, handleUpdateResponse tags each app whose
 * installed versionCode is lower than the server's by attaching the server bean, and it may post
 * an update notification. getUpdateList and getUpdateCount later read those attached beans back
 * with the same version test. The class also passes tag changes to its listener registry through
 * invokeAll, and it fetches the box's own update info.
 */
package com.fenrevel.market.helper2;

import android.content.Context;

import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.api.config.GetGameBoxUpdateRequest;
import com.fenrevel.market.api.config.GetLastestVersionInfoRequest;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.GameBoxUpdateBean;
import com.fenrevel.market.callback.GameTagChangeListener;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.notify.download.NotificationHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameUpdateManager extends ListenerRegistry<GameTagChangeListener> implements GameTagChangeListener {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static GameUpdateManager instance;

    private GameUpdateManager() {

    }

    /**
     * Every call takes the class lock, so concurrent first calls still create only one instance.
     */
    public static GameUpdateManager getInstance() {
        synchronized (GameUpdateManager.class) {
            if (instance == null) {
                instance = new GameUpdateManager();
            }
        }
        return instance;
    }

    // 是否已成功获取过更新信息
    private boolean updateAvailable = false;

    /**
     * Box update info from the last successful requestGameBoxUpdate; it stays null until a request
     * succeeds.
     */
    private GameBoxUpdateBean updateBean = null;

    /**
     * 检查更新
     *
     * @param boxApplication 游戏盒应用实例
     */
    public void checkUpdate(BoxApplication boxApplication) {
        // Sends the serialized installed package names with no caller callback, and with saveCache
        // and dealNotify both true. A success therefore both tags outdated apps and posts the
        // update notification.
        loadUpdatesWithCache(getCachedUpdateData(), null, true, true);
    }

    /**
     * 将已安装应用的包名转换为请求参数字符串
     *
     * @return 包名字符串
     */
    public String getCachedUpdateData() {
        // Serializes the installed package names with JsonParser into the String used as the
        // request parameter.
        return JsonParser.getInstance().convert(AppListManager.getInstance().getPackageNames(), String.class);
    }

    /**
     * 处理更新响应
     *
     * @param entityResponseBean 实体响应包
     * @param refreshNotice      请求是否成功
     * @param dealNotify         是否处理通知
     */
    public void handleUpdateResponse(
            final EntityResponseBean<List<GameInfoAndTagBean>> entityResponseBean,
            boolean refreshNotice,
            boolean dealNotify) {

        // Only the success path gets past this check. The failure path passes false with a null
        // response, so data is never read from null, and updateAvailable, once true, is not reset
        // here.
        if (refreshNotice) {
            updateAvailable = refreshNotice;

            List<ApkInfoBean> notifyAppList = new ArrayList<>();

            // Each server entry is looked up by package name; entries for apps that are not
            // installed give null and are skipped. Example: installed versionCode 10 against
            // server 12 tags the app, while 12 against 12 does not.
            for (GameInfoAndTagBean infoAndTagBean : entityResponseBean.data) {
                ApkInfoBean info = AppListManager.getInstance().getApkInfo(infoAndTagBean.game.packageName);
                if (info != null && info.packageInfo.versionCode < infoAndTagBean.game.versionInfo.versionCode) {
                    // The server bean is stored on the shared ApkInfoBean, which is what
                    // getUpdateList and getUpdateCount later test.
                    info.mTagBean = infoAndTagBean;
                    notifyAppList.add(info);
                }
            }

            if (dealNotify) {
                // The list may be empty when nothing is outdated; it is still handed to the
                // notification helper.
                NotificationHelper.getInstance().showAppUpdate(notifyAppList);
            }
        }
    }

    /**
     * 加载更新信息
     * @param packageNames 包名列表
     * @param callback 回调
     * @param refreshNotice 是否处理返回的更新结果
     */
    public void loadUpdates(
            String packageNames,
            final ResponseCallback<List<GameInfoAndTagBean>> callback,
            boolean refreshNotice) {
        // For caller-driven requests, refreshNotice decides whether results are stored, but this
        // path never posts a notification.
        loadUpdatesWithCache(packageNames, callback, refreshNotice, false);
    }

    /**
     * Sends one latest-version request for the given serialized package names. On success, the
     * response is processed first (when saveCache is set) and only then handed to the caller's
     * callback, so the callback sees apps already tagged. On failure, the caller's callback is
     * told as well.
     */
    public void loadUpdatesWithCache(String pkgs, final ResponseCallback<List<GameInfoAndTagBean>> callback, final boolean saveCache, final boolean dealNotify) {
        GetLastestVersionInfoRequest request = new GetLastestVersionInfoRequest();
        request.setPackageNames(pkgs);
        request.setCallback(new ResponseCallback<List<GameInfoAndTagBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<GameInfoAndTagBean>> responseBean) {
                super.onSuccess(responseBean);
                if (saveCache) {
                    handleUpdateResponse(responseBean, true, dealNotify);
                }
                if (callback != null) {
                    callback.onSuccess(responseBean);
                }
            }

            @Override
            public void onFailure(EntityResponseBean<List<GameInfoAndTagBean>> responseBean) {
                super.onFailure(responseBean);
                if (saveCache) {
                    handleUpdateResponse(null, false, false);
                }
                if (callback != null) {
                    callback.onFailure(responseBean);
                }
            }
        });
        request.execute();
    }

    /**
     * 处理单个应用更新响应
     *
     * @param responseBean 实体响应包
     */
    public void handleSingleUpdate(EntityResponseBean<List<GameInfoAndTagBean>> responseBean) {
        // Only the first entry of the response is examined, and an empty list does nothing.
        if (!responseBean.data.isEmpty()) {
            final GameInfoAndTagBean infoAndTagBean = responseBean.data.get(0);
            final ApkInfoBean info = AppListManager.getInstance().getApkInfo(infoAndTagBean.game.packageName);
            if (info != null && info.packageInfo.versionCode < infoAndTagBean.game.versionInfo.versionCode) {
                info.mTagBean = infoAndTagBean;
                // Listeners are told, with type 0, only when the installed copy is older; an
                // up-to-date app stays untagged and no listener is called.
                onTagChanged(infoAndTagBean, 0);
            }
        }
    }

    /**
     * 是否已成功获取过更新信息
     *
     * @return 是否已成功获取过更新信息
     */
    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    /**
     * 获取更新列表
     *
     * @return 更新列表
     */
    public EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> getUpdateList() {
        // The list is rebuilt on each call, and the version test is repeated rather than trusting
        // the tag alone. A tagged app whose installed versionCode is no longer lower is left out.
        Iterator<ApkInfoBean> iterator = AppListManager.getInstance().iterator();
        List<GameInfoAndTagBean> resultList = new ArrayList<>();

        while (iterator.hasNext()) {
            ApkInfoBean infoBean = iterator.next();
            if (infoBean.mTagBean != null && infoBean.packageInfo.versionCode < infoBean.mTagBean.game.versionInfo.versionCode) {
                resultList.add(infoBean.mTagBean);
            }
        }

        return new EntityResponseBean.Builder<GameInfoAndTagBean>().setList(resultList).build();
    }

    /**
     * 获取更新数量
     *
     * @return 需要更新的数量
     */
    public int getUpdateCount() {
        // Uses the same test as getUpdateList, so at the same moment the count equals that list's
        // size.
        int count = 0;
        Iterator<ApkInfoBean> iterator = AppListManager.getInstance().iterator();
        while (iterator.hasNext()) {
            ApkInfoBean infoBean = iterator.next();
            if (infoBean.mTagBean != null && infoBean.packageInfo.versionCode < infoBean.mTagBean.game.versionInfo.versionCode) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onTagChanged(final GameInfoAndTagBean data, final int type) {
        // The anonymous subclass serves only to fetch the Method object for onTagChanged through
        // getEnclosingMethod. That Method and both arguments are passed to the registry's
        // invokeAll.
        invokeAll(new Object() {
        }.getClass().getEnclosingMethod(), data, type);
    }

    /**
     * 请求游戏盒更新
     *
     * @param context  上下文
     * @param callback 回调
     */
    public void requestGameBoxUpdate(Context context, final ResponseCallback<GameBoxUpdateBean> callback) {

        GetGameBoxUpdateRequest request = new GetGameBoxUpdateRequest();
        request.bindContext(context);
        // Only success is overridden: the response data is kept in updateBean before the caller's
        // callback runs. Failures are left to the base ResponseCallback and are not passed on to
        // the caller.
        request.setCallback(new ResponseCallback<GameBoxUpdateBean>() {
            @Override
            public void onSuccess(EntityResponseBean<GameBoxUpdateBean> responseBean) {
                super.onSuccess(responseBean);
                updateBean = responseBean.data;
                if (callback != null) {
                    callback.onSuccess(responseBean);
                }
            }
        });
        request.execute();
    }
}
