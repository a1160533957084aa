/*
 * Ties the player to the texture view's lifetime: the first available texture is handed to the
 * player and loading starts, and when the texture is destroyed the position is saved and the
 * stored texture dropped.
 */
package com.fenrevel.market.widget.video.player;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.TextureView;

import com.fenrevel.market.widget.video.VideoPlayer;
import com.fenrevel.market.widget.video.VideoTextureView;

public class TextureSurfaceListener implements TextureView.SurfaceTextureListener {

    private VideoPlayer player;
    private VideoTextureView textureView;
    private SurfaceTexture surfaceTexture;

    public TextureSurfaceListener(VideoPlayer player, VideoTextureView textureView) {
        this.player = player;
        this.textureView = textureView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture1, int width, int height) {
        // While a texture is still held, the view is given that same texture back and no new
        // prepare runs; TextureView.setSurfaceTexture exists only from Jelly Bean on.
        if (null == surfaceTexture) {
            surfaceTexture = surfaceTexture1;
            player.setSurfaceTexture(surfaceTexture);
            player.prepare();
        } else {
            if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
                textureView.setSurfaceTexture(surfaceTexture);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture1, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture1) {
        surfaceTexture = null;
        player.savePosition();
        // Returning true lets the TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture1) {
    }
}
