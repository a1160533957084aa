/*
 * Lists the player's playback states: error, idle, preparing, prepared, playing, paused, two
 * buffering variants, completed, no network, and STATE_NO_CHANGE.
 */
package com.fenrevel.market.widget.video.player2;

public enum PlayState {
    STATE_ERROR,                //播放错误
    STATE_IDLE,                 //播放未开始
    STATE_PREPARING,            //播放准备中
    STATE_PREPARED,             //播放准备就绪
    STATE_PLAYING,              //正在播放
    STATE_PAUSED,               //暂停播放
    STATE_BUFFERING_PLAYING,    //正在缓冲(播放器正在播放时，缓冲区数据不足，进行缓冲，缓冲区数据足够后恢复播放)
    STATE_BUFFERING_PAUSED,     //正在缓冲(播放器正在播放时，缓冲区数据不足，进行缓冲，此时暂停播放器，继续缓冲，缓冲区数据足够后不会恢复播放)
    STATE_COMPLETED,            //播放完成
    STATE_NOT_NET,              //未连接网络
    STATE_NO_CHANGE,
}
