/*
 * Reports package names to user/submitPlayGames and records in the play_games preferences file
 * which names the server has accepted, so that they are skipped later. init submits every name
 * from AppListManager that is not yet stored, and addPlayGame submits one id. Both run on a new
 * thread, do nothing when no user is logged in, and store names only from the success callback.
 * clearSavedGames empties the file, so the next init sends the full list again.
 */
package com.fenrevel.market.api.user.playgame;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.ObjectRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.util.AppListManager;
import com.fenrevel.market.user.account.UserManager;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Describe:提交最近游玩的游戏
 */

public class SubmitPlayGamesRequest extends ObjectRequest<String> {
    /**
     * Preferences file name; its keys are the accepted package names and each value is an empty
     * string.
     */
    private static final String NAME = "play_games";

    public void setPackageNames(String packageNames) {
        requestBean.packageNames = packageNames;
    }

    public static void clearSavedGames(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; apply writes the cleared file asynchronously.
        context.getSharedPreferences(NAME, 0).edit().clear().apply();
    }

    public static void init(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked first, so a logged-out user sends and records nothing.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        return;
                    }

                    final SharedPreferences sp = context.getSharedPreferences(NAME, 0);
                    Set<String> packages = sp.getAll().keySet();
                    List<String> games = AppListManager.getInstance().getPackageNames();
                    // Drops names already submitted; for example, apps [a, b, c] with {b} saved
                    // leaves [a, c] to send.
                    games.removeAll(packages);
                    if (games.isEmpty()) {
                        return;
                    }

                    // Turns the remaining names into a JSON array string for the packageNames
                    // field.
                    String packageName = JsonParser.getInstance().toJson(games, String.class);
                    SubmitPlayGamesRequest request = new SubmitPlayGamesRequest();
                    request.bindContext(context);
                    request.setPackageNames(packageName);
                    request.setCallback(new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(EntityResponseBean<String> bean) {
                            super.onSuccess(bean);
                            // Marks every name just sent with one apply; a failed request leaves
                            // them unmarked, so the next init sends them again.
                            SharedPreferences.Editor e = sp.edit();
                            for (int i = 0; i < games.size(); i++) {
                                e.putString(games.get(i), "");
                            }
                            e.apply();
                        }
                    });
                    request.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void addPlayGame(final Context context, final String gameId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        return;
                    }

                    final SharedPreferences sp = context.getSharedPreferences(NAME, 0);
                    // Skips an id that is already recorded, so an accepted game is not sent again.
                    if (sp.getAll().keySet().contains(gameId)) {
                        return;
                    }
                    // Wraps the single id in a one-element JSON array, the same format init sends.
                    JSONArray array = new JSONArray();
                    array.put(gameId);
                    SubmitPlayGamesRequest request = new SubmitPlayGamesRequest();
                    request.bindContext(context);
                    request.setPackageNames(array.toString());
                    request.setCallback(new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(EntityResponseBean<String> bean) {
                            super.onSuccess(bean);
                            // Records the id only after the server accepts it.
                            sp.edit().putString(gameId, "").apply();
                        }
                    });
                    request.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected String getPath() {
        return "user/submitPlayGames";
    }
}
