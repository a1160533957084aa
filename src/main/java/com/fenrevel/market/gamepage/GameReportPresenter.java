/*
 * Runs a report screen with two modes chosen by the bundle's "flag": complaints about a game, or
 * feedback on a saved-game record. load fetches the report types for the mode, shows them and
 * caches them as JSON in private shared preferences under a per-mode key. If that request fails,
 * it shows the in-memory static list or, when that list is empty, the cached JSON. submitReport
 * posts the chosen type with the user's text and contact details, and closes the activity on
 * success. loadArguments and attach must both run before load, since load reads the mode, key and
 * preferences that they set.
 */
package com.fenrevel.market.gamepage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fenrevel.market.bean.game.DetailReportTypeBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.network.api.game.detail.GameReport;
import com.fenrevel.market.network.api.game.detail.ReportTypeList;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.contract.game.DetailReportView;

import java.util.ArrayList;
import java.util.List;

public class GameReportPresenter extends UploadPresenter<DetailReportView> {
    private static final String FILE_NAME = "report";
    private static final String GAME_REPORT_KEY = "GameReport";
    private static final String ARCHIVE_REPORT_KEY = "ArchiveReport";

    /**
     * Static per-mode lists, checked first when loading fails; when the one for the current mode
     * is empty, the preference cache is read instead.
     */
    private static List<DetailReportTypeBean> gameReportTypes = new ArrayList<>();
    private static List<DetailReportTypeBean> archiveReportTypes = new ArrayList<>();

    /**
     * Set in attach and null until then, so both load callbacks rely on attach having run first.
     */
    private SharedPreferences reportPrefs = null;
    private boolean isGameReport = false;
    private String reportKey = "";
    private String targetId = "";

    @Override
    public void loadArguments(Bundle bundle) {
        super.loadArguments(bundle);
        isGameReport = bundle.getBoolean("flag");
        targetId = bundle.getString("_id");
        // The key selects which cached type list is read and written, so game and archive types
        // never overwrite each other.
        reportKey = isGameReport ? GAME_REPORT_KEY : ARCHIVE_REPORT_KEY;
    }

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        reportPrefs = activity.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void load() {
        // Both this path and the submit path in submitReport follow isGameReport, so the same
        // request classes serve both modes.
        String path = isGameReport ? "game/info/getComplaintTypes" : "save/game/getFeedbackTypes";
        final ReportTypeList reportTypeList = new ReportTypeList();
        reportTypeList.setPath(path);
        reportTypeList.bindContext(activity);
        sendRequest(reportTypeList, new ResponseCallback<List<DetailReportTypeBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<DetailReportTypeBean>> data) {
                super.onSuccess(data);
                model.showReportTypes(data.data);
                // commit writes synchronously, so the JSON is stored before the callback returns;
                // a later failed load falls back to it.
                reportPrefs.edit().putString(reportKey, JsonParser.getInstance()
                        .toJson(data.data, DetailReportTypeBean.class)).commit();
            }

            @Override
            public void onFailure(EntityResponseBean<List<DetailReportTypeBean>> data) {
                super.onFailure(data);
                List<DetailReportTypeBean> reportTypeList = null;
                if (isGameReport) {
                    reportTypeList = gameReportTypes;
                } else {
                    reportTypeList = archiveReportTypes;
                }

                // Fall back to the types cached by the last successful load
                if (reportTypeList == null || reportTypeList.isEmpty()) {
                    String localReportJson = reportPrefs.getString(reportKey, "");
                    reportTypeList = JsonParser.getInstance()
                            .parseArray(localReportJson, DetailReportTypeBean.class);
                }
                // The view receives whichever list was found, from memory or from the cache.
                model.showReportTypes(reportTypeList);
            }
        });
    }

    public void submitReport(
            DetailReportTypeBean reportTypeBean,
            String content,
            String concatType,
            String concatNumber
    ) {
        final GameReport gameReport = new GameReport();
        // Game mode sends the target as a game id with a complaint id; archive mode sends it as a
        // record id with a type id, each to its own path.
        if (isGameReport) {
            gameReport.setGameId(targetId);
            gameReport.setComplaintId(String.valueOf(reportTypeBean.id));
            gameReport.setPath("game/info/complaint");
        } else {
            gameReport.setRecordId(targetId);
            gameReport.setTypeId(String.valueOf(reportTypeBean.id));
            gameReport.setPath("save/game/feedback");
        }
        gameReport.setContent(content);
        gameReport.setConcatType(concatType);
        gameReport.setConcatNumber(concatNumber);
        sendRequest(gameReport, new ResponseCallback() {
            @Override
            public void onSuccess(EntityResponseBean data) {
                super.onSuccess(data);
                // On success the report activity closes; on failure it stays open and shows the
                // server message in a long toast.
                activity.finish();
            }

            @Override
            public void onFailure(EntityResponseBean data) {
                super.onFailure(data);
                ToastHelper.getInstance().showLongToast(data.msg);
            }
        });
    }

}
