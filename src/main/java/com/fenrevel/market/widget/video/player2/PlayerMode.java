/*
 * Enumerates the player window modes (idle, normal, full screen, tiny window), two player-type
 * values, and STATE_UN_CHANGE.
 */
package com.fenrevel.market.widget.video.player2;

public enum PlayerMode {
    PLAYER_IDLE,            //当前播放器的窗口状态--空闲
    PLAYER_NORMAL,          //当前播放器的窗口状态--普通
    PLAYER_FULL_SCREEN,     //当前播放器的窗口状态--全屏
    PLAYER_TINY_WINDOW,     //当前播放器的窗口状态--小窗口
    PLAYER_TYPE_IJK,        //ijkmediaplayer解码器
    PLAYER_TYPE_NATIVE,
    STATE_UN_CHANGE,
}
