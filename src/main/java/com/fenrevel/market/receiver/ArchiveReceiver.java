/*
 * Turns archive broadcasts into ReportManager calls. onReceive parses the JSON ext extra for
 * target, file path, archive and game ids and game name, combines them with the version extras
 * into an ArchiveTask, and dispatches it only for the load, clear and archive actions with a
 * success or fail result. dispatchResult maps success to onDownload, fail to onUpload and start to
 * onMove; start can reach it only through a direct call. A missing ext or any absent key ends
 * handling in the JSON catch.
 */
package com.fenrevel.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenrevel.market.archive.ArchiveTask;
import com.fenrevel.market.helper2.ReportManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveReceiver extends BroadcastReceiver {

    public static final String ACTION_ARCHIVE = "archive.action.action_archive";
    public static final String ACTION_ARCHIVE_LOAD = "archive.action.action_archive_load";
    public static final String ACTION_ARCHIVE_CLEAR = "archive.action.action_archive_clear";
    public static final String ACTION_ARCHIVE_DEL = "archive.action.action_archive_del";
    public static final String ACTION_ARCHIVE_DOWN = "archive.action.action_archive_down";

    public static final String EXTRA_PACKAGE_NAME = "extra_name_package_name";
    public static final String EXTRA_PROGRESS = "extra_name_progress";
    public static final String EXTRA_TOTAL = "extra_name_total";
    public static final String EXTRA_EXT = "extra_name_ext";
    public static final String EXTRA_RESULT = "extra_name_result";
    public static final String EXTRA_VERSION_CODE = "extra_name_version_code";
    public static final String EXTRA_VERSION_NAME = "extra_name_version_name";

    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAIL = "fail";
    public static final String RESULT_START = "start";

    public static final String JSON_TARGET = "target";
    public static final String JSON_FILE_PATH = "file_path";
    public static final String JSON_ARCHIVE_ID = "archiveId";
    public static final String JSON_GAME_ID = "game_id";
    public static final String JSON_GAME_NAME = "game_name";

    /**
     * Lists all five action constants, though onReceive acts on only three of them.
     */
    public static final String[] ARCHIVE_ACTIONS = {ACTION_ARCHIVE, ACTION_ARCHIVE_LOAD, ACTION_ARCHIVE_CLEAR, ACTION_ARCHIVE_DEL, ACTION_ARCHIVE_DOWN};

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String result = intent.getStringExtra(EXTRA_RESULT);
        String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        long progress = intent.getLongExtra(EXTRA_PROGRESS, 0);
        long total = intent.getLongExtra(EXTRA_TOTAL, 1);
        String ext = intent.getStringExtra(EXTRA_EXT);
        // An intent without a version code yields 1.
        int versionCode = intent.getIntExtra(EXTRA_VERSION_CODE, 1);
        String versionName = intent.getStringExtra(EXTRA_VERSION_NAME);
        try {
            // A null ext becomes "", which JSONObject rejects with JSONException. Each get call
            // also throws when its key is absent, so nothing is dispatched unless all five keys
            // are present.
            JSONObject jsonObject = new JSONObject(ext == null ? "" : ext);
            String target = jsonObject.getString(JSON_TARGET);
            String filePath = jsonObject.getString(JSON_FILE_PATH);
            int archiveId = jsonObject.getInt(JSON_ARCHIVE_ID);
            int gameId = jsonObject.getInt(JSON_GAME_ID);
            String game_name = jsonObject.getString(JSON_GAME_NAME);

            // This check runs only after parsing, so a bad ext is logged even when the result is
            // empty.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // Actions are compared ignoring case; DEL, DOWN and any other action fall through with
            // no effect.
            if (ArchiveReceiver.ACTION_ARCHIVE_LOAD.equalsIgnoreCase(action)
                    || ArchiveReceiver.ACTION_ARCHIVE_CLEAR.equalsIgnoreCase(action)
                    || ArchiveReceiver.ACTION_ARCHIVE.equalsIgnoreCase(action)) {
                ArchiveTask archiveTask = new ArchiveTask();
                archiveTask.archiveId = archiveId;
                archiveTask.versionCode = versionCode;
                archiveTask.versionName = versionName;
                archiveTask.gameId = gameId;
                archiveTask.filePath = filePath;
                archiveTask.gameName = game_name;

                // Only success and fail are passed on; start and any other result are dropped
                // here.
                if (RESULT_SUCCESS.equalsIgnoreCase(result)) {
                    dispatchResult(result, target, action, archiveTask);
                } else if (RESULT_FAIL.equalsIgnoreCase(result)) {
                    dispatchResult(result, target, action, archiveTask);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Public and static, so other code can report results directly, including start, which
     * onReceive never forwards.
     */
    public static void dispatchResult(String result, String target, String action, ArchiveTask archiveTask) {
        if (RESULT_SUCCESS.equalsIgnoreCase(result)) {
            ReportManager.getInstance().onDownload(target, action, archiveTask);
        } else if (RESULT_FAIL.equalsIgnoreCase(result)) {
            ReportManager.getInstance().onUpload(target, action, archiveTask);
        } else if (RESULT_START.equalsIgnoreCase(result)) {
            ReportManager.getInstance().onMove(target, action);
        }
    }
}
