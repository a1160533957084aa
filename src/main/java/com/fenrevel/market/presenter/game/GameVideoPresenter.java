/*
 * Holds the arguments of a game video screen: loadArguments reads a parcelable game, a video URL
 * and a boolean from the Bundle, and the getters hand them to the view.
 */
package com.fenrevel.market.presenter.game;

import android.os.Bundle;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.presenter.misc.MiscView;

public class GameVideoPresenter extends UploadPresenter<MiscView> {
    private String videoUrl;
    private boolean flag;
    private GameInfo gameInfo;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void loadArguments(Bundle args) {
        super.loadArguments(args);
        // getParcelable gives null when the "data" key is absent, which is the case getVideoUrl
        // falls back on.
        gameInfo = args.getParcelable("data");
        videoUrl = args.getString("video_url");
        flag = args.getBoolean("flag");
    }

    public boolean isFlag() {
        return flag;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public String getVideoUrl() {
        // A passed GameInfo always wins: its video field is returned even after setVideoUrl was
        // called, and the stored URL is used only when no game was given.
        return gameInfo == null ? this.videoUrl : this.gameInfo.video;
    }
}
