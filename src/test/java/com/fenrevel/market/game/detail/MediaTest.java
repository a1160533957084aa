package com.fenrevel.market.game.detail;

import static com.fenrevel.market.game.detail.GameDetailTest.find;
import static com.fenrevel.market.game.detail.GameDetailTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.app.TransparentActivity;
import com.fenrevel.market.widget.game.detail.GameDetailPictureLayout;
import com.fenrevel.market.widget.video.VideoTextureView;
import com.gamebox.shiba.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Screenshots in the picture viewer, the detail header's video, and the local photo picker. */
public class MediaTest extends AppTest {

    @Test
    public void screenshotOpensPictureViewerAtThatPicture() {
        BaseActivity detail = openDetail("1", false);
        GameDetailPictureLayout pictures = find(detail.getWindow().getDecorView(), GameDetailPictureLayout.class);
        pictures.setCurrentItem(1);
        find(pictures.getChildAt(1), ImageView.class).performClick();

        BaseActivity viewer = startNext();
        assertTrue(viewer instanceof TransparentActivity);
        ViewPager pager = viewer.findViewById(R.id.layout_viewpager_picture);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void headerVideoPlaysTheGameTrailer() {
        String url = server.baseUrl() + "video/trailer-1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);

        BaseActivity detail = openDetail("1", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        detail.findViewById(R.id.fragment_game_detail_cover).performClick();
        // the window's compositor makes the texture available on a device
        TextureView texture = find(detail.getWindow().getDecorView(), VideoTextureView.class);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);

        await(() -> created[0] != null && created[0].getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(url), created[0].getDataSource());
    }
}
