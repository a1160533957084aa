package com.fenrevel.market.app;

/**
 * Full-screen host of the video player page; its orientation follows the player.
 */
public class VideoPlayActivity extends BaseActivity {
}
