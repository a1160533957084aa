/*
 * Pages the version entries of one game, taking the game id from the "_id" bundle entry.
 * loadArguments must run before any page request, because loadPage sends targetId with each page
 * number and delivers the results through the base ListPresenter's listCallback.
 */
package com.fenrevel.market.presenter.game.detail;

import android.os.Bundle;

import com.fenrevel.market.bean.game.VersionInfo;
import com.fenrevel.market.contract.game.detail.VersionView;
import com.fenrevel.market.network.api.game.detail.UpdateLogs;
import com.fenrevel.market.presenter.tab.ListPresenter;

/**
 * 游戏版本信息处理
 */
public class VersionInfoPresenter extends ListPresenter<VersionView, VersionInfo> {

    /**
     * 游戏详情id
     */
    protected String targetId;

    /**
     * 构件类初始化的数据填充
     *
     * @param arguments 数据bundle
     */
    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        targetId = mBundle.getString("_id");
    }

    /**
     * 游戏版本信息数据请求处理
     *
     * @param page 翻页序号
     */
    @Override
    protected void loadPage(int page) {
        UpdateLogs request = new UpdateLogs();
        request.setGameId(targetId);
        request.setPage(page);
        sendRequest(request, listCallback);
    }
}
