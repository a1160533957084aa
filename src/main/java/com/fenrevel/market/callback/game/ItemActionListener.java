package com.fenrevel.market.callback.game;

public interface ItemActionListener {

    void onGameName(String gameName);
}
