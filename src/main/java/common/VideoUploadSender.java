package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.fenrevel.market.bean.video.VideoUploadItemBean;
import com.fenrevel.market.observer.ListenerRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the video upload items (saved by id, so a failed one can be started again) and relays
 * UploadVideoReceiver's events to the listeners, by method name.
 */
public class VideoUploadSender extends ListenerRegistry<Object> {
    private static final String PREFS = "video_upload_items";
    private static VideoUploadSender instance;

    public static synchronized VideoUploadSender getInstance() {
        if (instance == null) {
            instance = new VideoUploadSender();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveItem(Context context, VideoUploadItemBean item) {
        prefs(context).edit().putString(String.valueOf(item.id), JSON.toJSONString(item)).apply();
    }

    public static void deleteItem(Context context, VideoUploadItemBean item) {
        prefs(context).edit().remove(String.valueOf(item.id)).apply();
    }

    public static List<VideoUploadItemBean> getItems(Context context) {
        List<VideoUploadItemBean> items = new ArrayList<>();
        for (Object json : prefs(context).getAll().values()) {
            items.add(JSON.parseObject((String) json, VideoUploadItemBean.class));
        }
        return items;
    }

    public void notifySuccess(int action, int actionType, VideoUploadItemBean item) {
        invokeAll(new Object() {}.getClass().getEnclosingMethod(), action, actionType, item);
    }

    public void notifyProgress(int action, int actionType, VideoUploadItemBean item) {
        invokeAll(new Object() {}.getClass().getEnclosingMethod(), action, actionType, item);
    }

    public void notifyFailure(int action, int actionType, VideoUploadItemBean item) {
        invokeAll(new Object() {}.getClass().getEnclosingMethod(), action, actionType, item);
    }
}
