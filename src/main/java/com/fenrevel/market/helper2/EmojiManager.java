/*
 * Loads the emoji catalogue, maps each face name to its bean, splits the faces into fixed-size
 * pages for a picker, and turns bracketed tags in text into image spans. The catalogue JSON comes
 * from shared preferences and is seeded from an asset on first run, while the face images come
 * from a zipped asset unpacked once into app storage. init runs inside the private constructor, so
 * the map, the pages and the image folder are ready before getInstance returns. Face-selection
 * events are also relayed through the listener registry under the caller's key.
 */
package com.fenrevel.market.helper2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.FaceItemBean;
import com.fenrevel.market.callback.face.FaceListener;
import com.fenrevel.market.drawable.SizedBitmapDrawable;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.text.CenteredImageSpan;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.FileUtils2;
import com.fenrevel.market.util.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiManager extends ListenerRegistry<FaceListener> implements FaceListener {
    private static final String FILE_NAME = "Face";
    private static final String KEY = "emoji";
    private static final String KEY_TEXT = "text";
    private static final String FLAG_KEY = "flag";
    private static final String PNG_SUFFIX = ".png";

    private static final String EMOJI_FOLDER = "emoji";
    private static final String EMOJI_DATA_FILE = EMOJI_FOLDER + ".dat";

    public static final int ROWS_PER_PAGE = 3;
    public static final int COLUMNS_PER_PAGE = 7;

    private SharedPreferences prefs = null;
    /**
     * One entry per picker page, each holding up to 21 faces, which is ROWS_PER_PAGE times
     * COLUMNS_PER_PAGE.
     */
    private List<EntityResponseBean<ArrayDataBean<FaceItemBean>>> pages = new ArrayList<>();
    private HashMap<String, FaceItemBean> mHashMap = new HashMap<>();
    private Application mApplication = null;
    /**
     * Matches a bracket pair around zero or more lowercase ASCII letters, such as [smile] or [];
     * only matches naming a known face become images.
     */
    private static Pattern emojiPattern = Pattern.compile("\\[[a-z]*\\]");

    private static EmojiManager instance;

    private EmojiManager() {
        init(BoxApplication.instance);
    }

    public static EmojiManager getInstance() {
        synchronized (EmojiManager.class) {
            if (instance == null) {
                instance = new EmojiManager();
            }
        }
        return instance;
    }

    protected void init(Application application) {
        mApplication = application;
        this.prefs = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Cached JSON wins over the asset; the asset is read, and then cached, only when nothing
        // is stored yet.
        String json = prefs.getString(KEY_TEXT, "");
        if (TextUtils.isEmpty(json)) {
            json = FileUtils2.readAssetText(application, KEY);
            prefs.edit().putString(KEY_TEXT, json).apply();
        }
        List<FaceItemBean> faces = JsonParser.getInstance().parseArray(json, FaceItemBean.class);
        // A later face with the same name replaces the earlier map entry, yet every face still
        // goes into the pages.
        for (FaceItemBean faceDataBean : faces) {
            mHashMap.put(faceDataBean.name, faceDataBean);
        }
        // Counts full pages only; for example 45 faces give 45 / 21 = 2, and the remaining 3 go to
        // a partial page below.
        int pageCount = faces.size() / (ROWS_PER_PAGE * COLUMNS_PER_PAGE);

        emojiDir = new File(application.getFilesDir(), KEY);
        // The flag is set only after a successful unzip, so a failed extraction is tried again on
        // the next launch.
        if (!prefs.getBoolean(FLAG_KEY, false)) {
            try {
                ZipUtils.unzipFile(application, EMOJI_DATA_FILE, emojiDir.getAbsolutePath());
                prefs.edit().putBoolean(FLAG_KEY, true).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < pageCount; i++) {
            EntityResponseBean<ArrayDataBean<FaceItemBean>> pageBean = new EntityResponseBean<>();
            pageBean.data = new ArrayDataBean<>();
            // Page i takes faces from index i * 21 inclusive to (i + 1) * 21 exclusive.
            pageBean.data.list.addAll(faces.subList(i * (ROWS_PER_PAGE * COLUMNS_PER_PAGE), (i + 1) * (ROWS_PER_PAGE * COLUMNS_PER_PAGE)));
            pages.add(pageBean);
        }
        // Adds the leftover faces as a shorter last page; when the count divides evenly, or there
        // are no faces, nothing is added.
        if (pageCount * (ROWS_PER_PAGE * COLUMNS_PER_PAGE) < faces.size()) {
            EntityResponseBean<ArrayDataBean<FaceItemBean>> pageBean = new EntityResponseBean<>();
            pageBean.data = new ArrayDataBean<>();
            pageBean.data.list.addAll(faces.subList(pageCount * (ROWS_PER_PAGE * COLUMNS_PER_PAGE), faces.size()));
            pages.add(pageBean);
        }
    }

    public List<EntityResponseBean<ArrayDataBean<FaceItemBean>>> getPages() {
        return pages;
    }

    /**
     * Decodes the unpacked PNG named after the key on every call and sizes it to 40 dp square; if
     * decodeFile returns null, that null bitmap is passed on.
     */
    public Drawable getFaceDrawableLarge(String key) {
        File faceFile = new File(emojiDir, key + PNG_SUFFIX);
        Bitmap bitmap = BitmapFactory.decodeFile(faceFile.getAbsolutePath());

        int size = DensityHelper.getInstance().dpToPx(40f);
        Drawable drawable = new SizedBitmapDrawable(mApplication.getResources(), bitmap, size, size);
        return drawable;
    }

    @Override
    public void onFaceSelected(Object key, FaceItemBean faceBean) {
        invokeForKey(key, new Object() {}.getClass().getEnclosingMethod(), key, faceBean);
    }

    public void addEmojiSpans(Editable editable, int start, int length, boolean emojiEnabled) {
        // Skips empty ranges and ranges that run past the end of the text.
        if (length <= 0 || editable.length() < start + length) {
            return;
        }
        CharSequence text = editable.subSequence(start, start + length);
        Matcher m = emojiPattern.matcher(text);
        while (m.find()) {
            // Match offsets are relative to the scanned slice, so start is added back; with start
            // 5 and a match at 2..9, the span covers 7..14.
            int s = start + m.start();
            int e = start + m.end();

            CharSequence t = editable.subSequence(s, e);
            Drawable drawable = getFaceDrawable(t.toString());
            if (drawable != null) {
                // Exclusive-exclusive spans do not grow when text is typed right at either edge of
                // the tag.
                editable.setSpan(new CenteredImageSpan(drawable, 1), s, e,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public Spannable toEmojiSpannable(CharSequence text) {
        // Spans go onto the given text when it is already Spannable; otherwise they go onto a new
        // copy and the original stays unchanged.
        Spannable spannable = text instanceof Spannable ? (Spannable)text : new SpannableStringBuilder(text);
        Matcher m = emojiPattern.matcher(text);
        int textLength = text.length();
        while (m.find()) {
            int s = 0 + m.start();
            int e = 0 + m.end();

            CharSequence t = text.subSequence(s, e);
            Drawable drawable = getFaceDrawable(t.toString());
            if (drawable != null) {
                spannable.setSpan(new CenteredImageSpan(drawable, 1), s, e,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private Drawable getFaceDrawable(String name) {
        try {
            FaceItemBean bean = mHashMap.get(name);
            Drawable drawable = bean.getFaceDrawableSmall();
            // Image spans need bounds before drawing, so the drawable is given its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        } catch (Exception e) {

        } catch (OutOfMemoryError e2) {

        }
        // unknown face name or image could not be loaded
        return null;
    }
    private File emojiDir = null;
    /**
     * Same decoding as getFaceDrawableLarge, but at 20 dp square.
     */
    public Drawable getFaceDrawableSmall2(String key) {
        File faceFile = new File(emojiDir, key + PNG_SUFFIX);
        Bitmap bitmap = BitmapFactory.decodeFile(faceFile.getAbsolutePath());
        int size = DensityHelper.getInstance().dpToPx(20f);
        Drawable drawable = new SizedBitmapDrawable(mApplication.getResources(), bitmap, size, size);
        return drawable;
    }
}
