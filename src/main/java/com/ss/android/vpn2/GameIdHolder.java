/*
 * Keeps one process-wide game id in a lazily created singleton: setGameId stores an int and
 * matchesGameId tests a value against it, which is 0 until set.
 */
package com.ss.android.vpn2;

public class GameIdHolder {
    //单例模式
    private static GameIdHolder instance;

    private int gameId;

    private GameIdHolder(){}

    public static GameIdHolder getInstance(){
        synchronized (GameIdHolder.class){
            if(instance == null){
                instance = new GameIdHolder();
            }
        }
        return instance;
    }

    public void setGameId(int gameId){
        this.gameId = gameId;
    }

    public boolean matchesGameId(int gameId){
        return this.gameId == gameId;
    }

}
