/*
 * Drives the game detail screen: it loads the detail page for the game given as "_id", reports
 * analytics on tab switches and page events, follows or unfollows the game, and offers a static
 * speed-boost starter. init registers the presenter as a UserManager listener and onDestroy
 * removes it, so that onModeChanged can query the follow status when the mode becomes 1. Follow
 * toggling and the status query both pass the followed state to model.setRefreshing.
 * launchSpeedTest needs no instance; it wraps its request in BoxApplication.runIfPermitted and
 * picks a server by how many the server returns.
 */
package com.fenrevel.market.presenter.game.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.archive.fragment.GameDetailArchivePagerFragment;
import com.fenrevel.market.archive.fragment.GameDetailArchiveWishFragment;
import com.fenrevel.market.bean.data.GameDetailData;
import com.fenrevel.market.bean.game.speed.GameSpeedCCBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.booster.BoosterCcGamesRequest;
import com.fenrevel.market.callback.game.OnServerSelectedListener;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.contract.game.detail.GameDetailDataView;
import com.fenrevel.market.dialog.GameSpeedChoiceDialog;
import com.fenrevel.market.game.detail.info.GameDetailCommentFragment;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.n.c.speed.GameSpeedLauncher;
import com.fenrevel.market.page.GameDetailPageRequest;
import com.fenrevel.market.presenter.tab.TabPresenter;
import com.fenrevel.market.tracking.GameDetailEvents;
import com.fenrevel.market.user.account.QQManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.network.api.game.detail.CustomEndpoint;
import com.fenrevel.market.network.api.game.detail.GameFollowStatus;
import com.fenrevel.market.util.ToastHelper;

import java.util.List;

/**
 * 游戏详情处理类
 */
public class GameDetailPresenter extends TabPresenter<GameDetailDataView> implements SelectionModeCallback {

    /**
     * 游戏id
     */
    private String targetId = "";
    /**
     * 启动参数flag
     */
    private boolean flag = false;
    /**
     * 启动参数flag_comment
     */
    private boolean isFlagComment = false;

    /**
     * 构件类初始化的数据填充
     *
     * @param arguments 数据bundle
     */
    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        // Bundle.getString returns null when "_id" is absent. In that case equalsIgnoreCase in
        // onPageEvent throws inside its try, the stack trace is printed, and no download event is
        // reported.
        targetId = mBundle.getString("_id");
        flag = mBundle.getBoolean("flag");
        isFlagComment = mBundle.getBoolean("flag_comment");
    }

    public boolean isFlagComment() {
        return isFlagComment;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * 所有构件类的初始化
     */
    @Override
    public void init() {
        super.init();

        // Paired with removeListener in onDestroy; between them onModeChanged can be called.
        UserManager.getInstance().addListener(this);
    }

    /**
     * 游戏详情数据请求处理
     */
    @Override
    public void load() {
        GameDetailPageRequest request = new GameDetailPageRequest();
        request.setGameId(targetId);
        sendRequest(request, new ResponseCallback<GameDetailData>() {
            @Override
            public void onSuccess(EntityResponseBean<GameDetailData> data) {
                super.onSuccess(data);
                // A success goes to onDetailLoaded, while a failure goes to onDetailRefreshed with
                // the failed response.
                model.onDetailLoaded(data);
            }

            @Override
            public void onFailure(EntityResponseBean<GameDetailData> data) {
                super.onFailure(data);
                model.onDetailRefreshed(data);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ share result is handled only when a result intent is present.
        if (data != null) {
            QQManager.getInstance().handleShareResult(data);
        }
    }

    /**
     * 统计分析数据处理, 页签切换时上报
     *
     * @param position 页签序号
     */
    @Override
    protected void updateTitle(int position) {
        // An out-of-range position or other exception is caught and printed. Tabs that are neither
        // the comment fragment nor one of the archive fragments report nothing.
        try {
            if (mFragments.get(position) instanceof GameDetailCommentFragment) {
                reportEvent(GameDetailEvents.detailComment);
            } else if (mFragments.get(position) instanceof GameDetailArchivePagerFragment
                    || mFragments.get(position) instanceof GameDetailArchiveWishFragment) {
                reportEvent(GameDetailEvents.detailArchive);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计分析数据处理, 按事件序号上报对应的统计事件
     *
     * @param event 监听事件序号
     */
    @Override
    public void onPageEvent(int event, Object... params) {
        // Each listed code maps to one GameDetailEvents entry, and any other code reports nothing.
        // For 101, params[0] is compared with targetId, ignoring case: a match reports this game's
        // download, and any other id reports a recommended download.
        if (101 == event) {
            try {
                if (targetId.equalsIgnoreCase(params[0].toString())) {
                    reportEvent(GameDetailEvents.detailDownload);
                } else {
                    reportEvent(GameDetailEvents.detailRecommendDownload);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (203 == event) {
            reportEvent(GameDetailEvents.detailArchiveUpload);
        } else if (202 == event) {
            reportEvent(GameDetailEvents.detailArchiveClean);
        } else if (204 == event) {
            reportEvent(GameDetailEvents.detailArchiveWish);
        } else if (205 == event) {
            reportEvent(GameDetailEvents.detailArchiveUse);
        } else if (100 == event) {
            reportEvent(GameDetailEvents.detailRecommendClick);
        }
    }

    /**
     * 游戏关注处理
     *
     * @param isFollow 为true时取消关注, 否则关注
     */
    public void toggleFollow(final boolean isFollow) {
        CustomEndpoint request = new CustomEndpoint();
        // isFollow means the game is currently followed. Example: true sends cancelFollow, shows
        // the cancel toast and passes false to setRefreshing.
        request.setPath(isFollow ? "game/info/cancelFollow" : "game/info/follow");
        request.setGameId(targetId);
        request.bindContext(activity);
        request.setCallback(new ResponseCallback<String>() {
            @Override
            public void onSuccess(EntityResponseBean<String> data) {
                super.onSuccess(data);
                if (isFollow) {
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_game_detail_collect_cancel);
                } else {
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_game_detail_collect_success);
                }
                // Passes the new followed state, which is the inverse of isFollow.
                model.setRefreshing(!isFollow);
            }
        });
        request.execute();
    }

    /**
     * 用户模式变更通知处理
     *
     * @param modeType 模式类型
     */
    @Override
    public void onModeChanged(int modeType) {
        // Only mode 1 triggers the follow-status query.
        if (1 == modeType) {
            GameFollowStatus viewStatus = new GameFollowStatus();
            viewStatus.setGameId(targetId);
            viewStatus.bindContext(activity);
            viewStatus.setCallback(new ResponseCallback<Boolean>() {
                @Override
                public void onSuccess(EntityResponseBean<Boolean> data) {
                    super.onSuccess(data);
                    // The server's Boolean sets the same followed state that toggleFollow sets.
                    model.setRefreshing(data.data);
                }
            });
            viewStatus.execute();
        }
    }

    public static void launchSpeedTest(final Context context, final String gameId, final String packageName) {
        BoxApplication.instance.runIfPermitted(new Runnable() {
            @Override
            public void run() {
                BoosterCcGamesRequest request = new BoosterCcGamesRequest();
                request.setGameId(gameId);
                request.bindContext(context);
                request.setCallback(new ResponseCallback<List<GameSpeedCCBean>>() {
                    @Override
                    public void onSuccess(EntityResponseBean<List<GameSpeedCCBean>> data) {
                        super.onSuccess(data);
                        // Zero servers shows a toast; exactly one starts at once; more opens a
                        // chooser dialog.
                        if (data.data.isEmpty()) {
                            ToastHelper.getInstance().showLongToastRes(R.string.toast_speed_server_is_empty);
                        } else if (data.data.size() == 1) {
                            GameSpeedCCBean gameSpeedCCBean = data.data.get(0);
                            // The package name is copied onto the server bean before it starts,
                            // both here and in the chooser listener.
                            gameSpeedCCBean.packageName = packageName;
                            GameSpeedLauncher.start(context, gameSpeedCCBean);
                        } else {
                            // The dialog is handed to DialogManager, and the boost starts only
                            // when the user picks a server.
                            DialogManager.getInstance().addDialogWithOwner(new GameSpeedChoiceDialog(context).setServers(data.data).setOnServerSelectedListener(new OnServerSelectedListener() {
                                @Override
                                public void onServerSelected(GameSpeedCCBean serverBean) {
                                    serverBean.packageName = packageName;
                                    GameSpeedLauncher.start(context, serverBean);
                                }
                            }));
                        }
                    }

                    @Override
                    public void onFailure(EntityResponseBean<List<GameSpeedCCBean>> data) {
                        super.onFailure(data);
                        ToastHelper.getInstance().showLongToast(data.msg);
                    }
                });
                request.execute();
            }
        }, true);
    }

    /**
     * 组件退出前的清理工作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the listener added in init.
        UserManager.getInstance().removeListener(this);
    }

    /**
     * 获取统计分析标识符
     */
    @Override
    public String getEventId() {
        // Identifier under which this screen's analytics events are grouped.
        return "game_detail";
    }
}
