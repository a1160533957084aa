/*
 * Resets the controller layout when VideoPlayer releases with systemCall set, as after a
 * completion or a failed prepare.
 */
package com.fenrevel.market.widget.video.player;

import com.fenrevel.market.widget.video.VideoControllerLayout;

public class VideoReleaser {

    private VideoControllerLayout controllerLayout;

    public VideoReleaser(VideoControllerLayout controllerLayout) {
        this.controllerLayout = controllerLayout;
    }

    public void release() {
        controllerLayout.reset();
    }

}
