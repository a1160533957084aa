package com.fenrevel.market.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.calsania.gp.bean.GpAndroidFrameworkBean;
import com.calsania.gp.framework.AndroidFrameworkService;
import com.fenrevel.market.AppTest;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.video.VideoUploadItemBean;
import com.fenrevel.market.services.UploadVideoFileService;
import com.fenrevel.market.user.AccountTest;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import common.DownloadListener;
import common.DownloadManager2;
import common.VideoUploadSender;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The handlers other parts reach: the two binder providers, the framework download, the video upload's result. */
public class HandlersTest extends AppTest {

    /** A client's call on the provider's authority: the binder it hands out under the name. */
    static IBinder binder(String authority, String name) {
        return BoxApplication.instance.getContentResolver().call(Uri.parse("content://" + authority), name, null, null).getBinder(name);
    }

    @Test
    public void pingProviderAnswersAClient() {
        assertTrue(binder("com.gamebox.shiba.ping", "server_binder").pingBinder());
    }

    @Test
    public void frameworkTaskDownloadsToDoneAndDownloadManager2Hears() throws Exception {
        assertTrue(binder("com.gamebox.shiba.framework.db", "server_binder").pingBinder());
        List<String> heard = new CopyOnWriteArrayList<>();
        DownloadManager2.getInstance().addListener((DownloadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DownloadListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    return null;
                }));
        GpAndroidFrameworkBean task = new GpAndroidFrameworkBean();
        task.url = server.baseUrl() + "download/apk/201";
        task.savePath = new File(BoxApplication.instance.getFilesDir(), "framework.apk").getPath();
        AndroidFrameworkService.sendTask(BoxApplication.instance, task);
        // the system runs the service with the intent it was started with
        Robolectric.buildService(AndroidFrameworkService.class, started(AndroidFrameworkService.class)).create().startCommand(0, 1);

        await(() -> heard.contains("onSuccess"));
        assertEquals(GpAndroidFrameworkBean.TYPE_DOWN_SUCCESS, DownloadManager2.getInstance().getBean(task.url).status);
        assertArrayEquals(DownloadTest.served(201), Files.readAllBytes(Paths.get(task.savePath)));
    }

    @Test
    public void videoUploadFailureAndSuccessReachVideoUploadSender() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        VideoUploadSender.getInstance().addListener(new Object() {
            public void notifySuccess(int step, int status, VideoUploadItemBean item) {
                heard.add("success " + item.id);
            }

            public void notifyFailure(int step, int status, VideoUploadItemBean item) {
                heard.add("failure " + item.id);
            }
        });
        UploadVideoFileService service = Robolectric.buildService(UploadVideoFileService.class).create().get();
        // signed out, the server gives no upload token
        upload(service, 1);
        await(() -> heard.contains("failure 1"));
        AccountTest.logIn("13800000001", "123456");
        upload(service, 2);
        await(() -> heard.contains("success 2"));
        assertEquals(List.of("failure 1", "success 2"), heard);
    }

    /** The user's video (cover, then the file, then the submit) goes to the service the app starts. */
    private static void upload(UploadVideoFileService service, int id) throws Exception {
        File dir = BoxApplication.instance.getFilesDir();
        VideoUploadItemBean item = new VideoUploadItemBean();
        item.id = id;
        item.type = 1;
        item.content = "通关录像";
        item.videoCover = Files.write(new File(dir, "cover.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1}).toString();
        item.videoFile = Files.write(new File(dir, "play.mp4").toPath(), "stand-in video".getBytes()).toString();
        UploadVideoFileService.requestStart(item);
        service.onStartCommand(started(UploadVideoFileService.class), 0, id);
    }

    /** The next intent the app started the service with. */
    private static Intent started(Class<?> service) {
        Intent intent;
        do {
            intent = shadowOf(BoxApplication.instance).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(service.getName()));
        return intent;
    }
}
