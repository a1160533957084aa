/*
 * Singleton over Glide that clears its memory and disk caches, measures directory sizes, and
 * provides a builder that configures and starts one image load. RequestBuilder collects the model,
 * context, placeholder, transformation, size and cache flag. start3 turns these into
 * RequestOptions with high priority and resource disk caching, then loads into an ImageViewTarget.
 * ImageViewTarget holds the ImageView weakly and passes every Glide callback to that view and to
 * an optional extra target. Cache clearing reports through LoadCallback, and the disk work runs
 * off the main thread when it is called from there.
 */
package com.fenrevel.market.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageLoader extends BaseHelper {

    /**
     * clearAll calls onStart before clearing. onSuccess comes from the disk-clearing runnable, so
     * it may arrive on a background thread. onFailure fires only when an exception reaches the
     * catch in clearDiskCache2, which covers the inline run but not the spawned thread.
     */
    interface LoadCallback{
        void onStart();
        void onSuccess();
        void onFailure();
    }

    private static ImageLoader instance = null;

    private ImageLoader() {
        attachApplication(BoxApplication.instance);
    }

    /**
     * Locks on every call. Construction attaches BoxApplication.instance, which sets the inherited
     * application field that the cache methods use.
     */
    public static ImageLoader getInstance() {
        synchronized (ImageLoader.class) {
            if (instance == null) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    /**
     * An Activity maps to its application and a fragment to its host activity. Any other object is
     * cast to Context, which throws ClassCastException for other types.
     */
    private Context getContext(Object o) {
        if (o instanceof Activity) {
            return ((FragmentActivity) o).getApplication();
        }
        if (o instanceof Fragment) {
            return ((Fragment) o).getActivity();
        }
        if (o instanceof android.app.Fragment) {
            return ((android.app.Fragment) o).getActivity();
        }
        Context context = (Context) o;
        return context;
    }

    public void clearDiskCache2(final LoadCallback callback) {
        try {
            Runnable backgroundRun = new Runnable() {
                @Override
                public void run() {
                    Glide.get(application).clearDiskCache();

                    // Also deletes the contents of the image_manager_disk_cache folder in the
                    // external cache directory, and the folder itself if it ends up empty.
                    File externalCacheDir = application.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        String cachePath = new File(externalCacheDir, "image_manager_disk_cache").getAbsolutePath();
                        deleteDirectory(cachePath, true);
                    }
                    // Runs on whichever thread ran the runnable; that is a new background thread
                    // when the method was called from the main thread.
                    callback.onSuccess();
                }
            };
            // Disk cache must not be cleared on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(backgroundRun).start();
            } else {
                backgroundRun.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    public void clearMemoryCache() {
        try {
            // Glide's memory clearing happens only when this is called on the main thread; from
            // any other thread it is skipped.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(application).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAll(LoadCallback callback) {
        // Order: onStart, then the memory clear on the caller's thread, then the disk clear.
        // Called from a background thread, the memory step is skipped.
        callback.onStart();
        clearMemoryCache();
        clearDiskCache2(callback);
    }

    // Deletes the directory content recursively; the directory itself only when deleteSelf is set and it is empty
    private void deleteDirectory(String directPath, Boolean deleteSelf) {
        if (TextUtils.isEmpty(directPath)) {
            return;
        }
        try {
            File file = new File(directPath);
            if (file.isDirectory()) {
                File[] fileList = file.listFiles();
                // Children are always deleted with deleteSelf set, so nested folders go bottom-up.
                // If listFiles returns null, the walk ends through the catch.
                for (File f : fileList) {
                    deleteDirectory(f.getAbsolutePath(), true);
                }

            }
            if (deleteSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    // Checked after the children are deleted, so a directory is removed only when
                    // everything inside it went.
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sums file lengths recursively. For a plain file or an unreadable directory, listFiles gives
     * null, and the catch returns the sum so far, which is 0 at the top level.
     */
    public long getDirectorySize(File f) {
        long size = 0;
        try {
            File flist[] = f.listFiles();
            for (File file : flist) {
                if (file.isDirectory()) {
                    size += getDirectorySize(file);
                } else {
                    size += file.length();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static RequestManager getRequestManager(Context context) {
        return Glide.with(context);
    }

    /**
     * Setters store values and return this for chaining; nothing loads until start3. A placeholder
     * of 0, the default, means none, and a width or height of 0 means no size override.
     */
    public static class RequestBuilder {

        private int placeholderRes;


        private boolean skipMemoryCache = false;


        /**
         * Static, so once created, one CircleCrop is shared by every builder.
         */
        private static CircleCrop circleCrop;

        private ImageView imageView;

        private Context context;

        private Object model;

        private SimpleTarget target;

        private int overrideWidth, overrideHeight;

        private Transformation transformation;

        public RequestBuilder setModel(Object model) {
            this.model = model;
            return this;
        }

        public RequestBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public RequestBuilder setPlaceholder(int drawable) {
            placeholderRes = drawable;
            return this;
        }

        public RequestBuilder setImageView(ImageView target) {
            this.imageView = target;
            return this;
        }

        public RequestBuilder setTarget(SimpleTarget target) {
            this.target = target;
            return this;
        }

        public RequestBuilder setRoundedCorners(float radius) {
            // The radius is in dp and is converted here: 10 at density 3 gives 30px corners.
            transformation = new RoundedCorners(DensityHelper.getInstance().dpToPx(radius));
            return this;
        }

        public RequestBuilder setCircleCrop() {
            if (circleCrop == null) {
                circleCrop = new CircleCrop();
            }
            // Only one transformation is kept, so whichever of setRoundedCorners and setCircleCrop
            // ran last wins.
            transformation = circleCrop;
            return this;
        }

        public RequestBuilder setDefaultStyle() {
            // Also applies 10dp rounded corners.
            placeholderRes = R.drawable.shape_game_icon_default;
            setRoundedCorners(10f);
            return this;
        }

        public RequestBuilder setPlaceholderColor() {
            placeholderRes = R.color.color_bg;
            return this;
        }
        public RequestBuilder setSkipMemoryCache(boolean b) {
            skipMemoryCache = b;
            return this;
        }

        public RequestBuilder setSize(int width, int height) {
            overrideWidth = width;
            overrideHeight = height;
            return this;
        }

        public RequestBuilder setSquareSize(int width) {
            setSize(width, width);
            return this;
        }

        public void start3() {
            // String models are trimmed before loading. Integers and other models, including null,
            // pass to Glide unchanged.
            if (!(model instanceof Integer)) {
                if (model instanceof String) {
                    if (TextUtils.isEmpty(model.toString())) {
                        model = "";
                    }
                    model = ((String) model).trim();
                }
            }

            RequestOptions options;

            // setContext must have been called, since the RequestManager comes from that context.
            RequestManager requestManager1 = getRequestManager(context);
            options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            if (placeholderRes > 0) {
                // The same resource is shown while loading and on error.
                options.placeholder(placeholderRes).error(placeholderRes);
            }

            if (transformation != null) {
                options.transform(transformation);
            }

            if (skipMemoryCache) {
                options.skipMemoryCache(skipMemoryCache);
            }

            // Both dimensions must be nonzero; setting only one has no effect.
            if (overrideWidth != 0 && overrideHeight != 0) {
                options.override(overrideWidth, overrideHeight);
            }

            RequestManager requestManager = requestManager1;

            // load url
            requestManager.load(model)
                    .apply(options)
                    .into(new ImageViewTarget(imageView, target));
        }
    }

    /**
     * Sets load results on a weakly referenced ImageView and forwards them to the optional wrapped target.
     */
    private static class ImageViewTarget extends SimpleTarget {

        /**
         * The weak reference keeps the pending request from holding the ImageView reachable.
         */
        private WeakReference<ImageView> imageViewRef;
        private SimpleTarget wrappedTarget;

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            // The resource is treated as a Drawable, which is what RequestManager.load delivers by
            // default.
            setDrawable((Drawable) resource, transition);
        }

        private ImageViewTarget(ImageView imageView, SimpleTarget wrappedTarget) {
            imageViewRef = new WeakReference<>(imageView);
            this.wrappedTarget = wrappedTarget;
        }

        public void setDrawable(Drawable resource, Transition transition) {
            // The view may already have been collected; then only the wrapped target is told.
            if (imageViewRef != null && imageViewRef.get() != null) {
                imageViewRef.get().setImageDrawable(resource);
            }
            if (wrappedTarget != null) {
                wrappedTarget.onResourceReady(resource, transition);
            }
        }

        @Override
        public final void onLoadCleared(@Nullable Drawable placeholder) {
            // Same pattern as setDrawable: the given drawable, possibly null, goes on the view if
            // it still exists, then the call is forwarded.
            if (imageViewRef != null && imageViewRef.get() != null) {
                imageViewRef.get().setImageDrawable(placeholder);
            }
            if (wrappedTarget != null) {
                wrappedTarget.onLoadCleared(placeholder);
            }
        }


        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (imageViewRef != null && imageViewRef.get() != null) {
                imageViewRef.get().setImageDrawable(errorDrawable);
            }
            if (wrappedTarget != null) {
                wrappedTarget.onLoadFailed(errorDrawable);
            }
        }


        @Override
        public final void onLoadStarted(@Nullable Drawable placeholder) {
            if (imageViewRef != null && imageViewRef.get() != null) {
                imageViewRef.get().setImageDrawable(placeholder);
            }
            if (wrappedTarget != null) {
                wrappedTarget.onLoadStarted(placeholder);
            }
        }
    }

}
