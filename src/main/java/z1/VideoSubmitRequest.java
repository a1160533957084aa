package z1;

import com.fenrevel.market.network.ObjectRequest;
import com.fenrevel.market.network.http.callback.ResponseCallback;

import org.json.JSONException;

import java.util.Map;
import java.util.TreeMap;

/**
 * Submits an uploaded video: its cover and video urls, title, category, orientation and size.
 */
public class VideoSubmitRequest extends ObjectRequest<String> {
    private final TreeMap<String, String> videoParams = new TreeMap<>();

    public void setCover(String cover) {
        videoParams.put("cover", cover);
    }

    public void setHvFlag(int hvFlag) {
        videoParams.put("hvFlag", String.valueOf(hvFlag));
    }

    public void setTitle(String title) {
        videoParams.put("title", title);
    }

    public void setCategoryId(int categoryId) {
        videoParams.put("categoryId", String.valueOf(categoryId));
    }

    public void setVideoUrl(String videoUrl) {
        videoParams.put("videoUrl", videoUrl);
    }

    public void setWidth(int width) {
        videoParams.put("width", String.valueOf(width));
    }

    public void setHeight(int height) {
        videoParams.put("height", String.valueOf(height));
    }

    public void setRequestListener(ResponseCallback<String> listener) {
        setCallback(listener);
    }

    public void startRequest() {
        execute();
    }

    @Override
    protected String getPath() {
        return "video/uploadVideo";
    }

    /**
     * The video's values go with the request bean's into the signature, the JSON and the form.
     */
    @Override
    protected TreeMap<String, String> collectParams() throws IllegalAccessException, JSONException {
        TreeMap<String, String> params = super.collectParams();
        for (Map.Entry<String, String> e : videoParams.entrySet()) {
            if (e.getValue() != null) {
                params.put(e.getKey(), e.getValue());
                jsonParams.put(e.getKey(), e.getValue());
                formBuilder.add(e.getKey(), e.getValue());
            }
        }
        return params;
    }
}
