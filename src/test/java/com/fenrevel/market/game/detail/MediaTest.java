package com.fenrevel.market.game.detail;

import static com.fenrevel.market.game.detail.GameDetailTest.find;
import static com.fenrevel.market.game.detail.GameDetailTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrevel.market.AppTest;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.app.TransparentActivity;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.fragment.misc.LocalPictureFragment;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.picture.CameraPhotoFragment;
import com.fenrevel.market.widget.game.detail.GameDetailPictureLayout;
import com.fenrevel.market.widget.video.VideoTextureView;
import com.gamebox.shiba.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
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

    /** Puts a photo with this file name into the device's media store. */
    static void addPhoto(String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        BoxApplication.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void pickedPhotoGoesBackToTheCommentScreen() throws Exception {
        GameDetailTest.login("tester", "abc123");
        shadowOf(BoxApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        addPhoto("a.png");
        addPhoto("b.png");
        GameNavigator.openScore(BoxApplication.instance, "1");
        BaseActivity score = startNext();
        ViewGroup slots = score.findViewById(R.id.fragment_reply_picture);
        slots.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        ShadowActivity.IntentForResult request = shadowOf(score).getNextStartedActivityForResult();
        BaseActivity picker = (BaseActivity) Robolectric.buildActivity(BaseActivity.class, request.intent).setup().get();
        assertTrue(picker.getFragment() instanceof LocalPictureFragment);
        RecyclerView list = GameDetailTest.find(picker.getWindow().getDecorView(), RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 3);
        // the camera entry, then the two photos
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
        list.getAdapter().bindViewHolder(row, 2);
        row.itemView.performClick();
        shadowOf(picker).clickMenuItem(0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getStringArrayListExtra("data").size());

        shadowOf(score).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(slots.getChildAt(0).isSelected());
        assertFalse(slots.getChildAt(1).isSelected());
    }

    @Test
    public void cameraPhotoJoinsThePickerAfterTheCameraEntry() throws Exception {
        GameDetailTest.login("tester", "abc123");
        shadowOf(BoxApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        addPhoto("a.png");
        GameNavigator.openScore(BoxApplication.instance, "1");
        BaseActivity score = startNext();
        ((ViewGroup) score.findViewById(R.id.fragment_reply_picture)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        BaseActivity picker = (BaseActivity) Robolectric.buildActivity(BaseActivity.class,
                shadowOf(score).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = find(picker.getWindow().getDecorView(), RecyclerView.class);
        await(() -> list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        await(() -> list.getChildCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void cameraPhotoPreviewConfirmsThePhoto() throws Exception {
        GameNavigator.openScore(BoxApplication.instance, "1");
        BaseActivity host = startNext();
        File photo = new File(host.getFilesDir(), "shot.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        SettingsNavigator.openCameraSelect(host, photo.getAbsolutePath(), 7);

        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        BaseActivity preview = (BaseActivity) Robolectric.buildActivity(BaseActivity.class, request.intent).setup().get();
        assertTrue(preview.getFragment() instanceof CameraPhotoFragment);
        shadowOf(preview).clickMenuItem(0);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(preview.isFinishing());
    }
}
