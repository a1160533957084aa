package z1;

import android.content.Context;

import com.fenrevel.market.bean.video.VideoUploadItemBean;

import common.VideoUploadSender;

/**
 * Saved video uploads still marked uploading (3) become failed (1) when the queue is dropped, so
 * they can be started again.
 */
public class UploadTaskHelper {

    public static void pauseAll(Context context) {
        for (VideoUploadItemBean item : VideoUploadSender.getItems(context)) {
            if (item.status == 3) {
                item.status = 1;
                VideoUploadSender.saveItem(context, item);
            }
        }
    }
}
