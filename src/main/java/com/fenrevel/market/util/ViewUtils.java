/*
 * Static helpers for views and contexts. Most are null-safe cleanups that clear lists, maps,
 * listeners and child views. Others check or finish the activity behind a context, looking through
 * one tint wrapper layer. Another inflates layouts, and shareFile sends a file through the system
 * chooser, with a content URI on newer releases and a type taken from media metadata.
 */
package com.fenrevel.market.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.content.FileProvider;

import com.fenrevel.market.app.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ViewUtils {

    public static void clearList(List items) {
        if (items != null) {
            items.clear();
        }
    }

    public static void clearClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(null);
        }
    }

    public static void clearListItems(List items) {
        if (items != null) {
            items.clear();
        }
    }

    public static void clearMap(Map map) {
        if (map != null) {
            map.clear();
        }
    }

    public static void clearTouchListener(View view) {
        if (view != null) {
            view.setOnTouchListener(null);
        }
    }

    public static void removeAllChildViews(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
    }

    /**
     * 移除监听
     *
     * @param textView    目标
     * @param textWatcher 当前监听者
     */
    public static void removeTextWatcher(TextView textView, TextWatcher textWatcher) {
        if (textView != null) {
            textView.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * 判断Activity是否正在关闭
     *
     * @param context 上下文
     * @return 是否正在关闭
     */
    public static boolean isActivityFinishing(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false;
    }

    /**
     * 获取控件
     *
     * @param context  上下文
     * @param layoutId 布局ID
     * @param <T>      泛型
     * @return View 填充控件
     */
    public static <T extends View> T inflateView(Context context, int layoutId) {
        // With a null root, the layout_ attributes on the layout's root are not applied and the
        // view is not attached. The cast is unchecked, so a wrong T fails with ClassCastException
        // where the result is assigned.
        return (T) LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static void cancelAnimator(ValueAnimator valueAnimator) {
        if (valueAnimator != null) {
            // Cancel comes first, so the attached listeners still get their cancel and end
            // callbacks; then all are removed so the animator holds no references.
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
        }
    }

    /**
     * @param context 上下文
     * @param file    文件
     */
    public static void shareFile(Context context, File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            // Every activity that handles ACTION_SEND gets read and write access to the URI; the
            // intent has no type yet, so the query is not narrowed by MIME type.
            final List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
            for (final ResolveInfo resolveInfo : resInfoList) {
                final String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, uri);
        }
        String type = getMimeType(file.getAbsolutePath());
        share.setType(type);
        // setFlags replaces every flag added above, leaving only NEW_TASK and the read grant added
        // next; NEW_TASK lets a non-activity context start the chooser.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "分享文件"));
    }

    private static String getMimeType(String filePath) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        String type = "*/*";
        try {
            if(filePath!=null){
                retr.setDataSource(filePath);
                type =  retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            }
        }
        catch(IllegalStateException ex ){
            return type;
        } catch(IllegalArgumentException ex2){
            return type;
        }catch(RuntimeException e){
            return type;
        } finally {
            try {
                // Release runs on every path, including the early returns from the catches.
                retr.release();
            } catch (Exception ignored) {
            }
        }
        return type;
    }

    public static boolean isLandscape(Context context){
        // Reads the requested orientation, not the current configuration, so only the two fixed
        // landscape constants count; a non-Activity context throws ClassCastException.
        int orientation = ((Activity)context).getRequestedOrientation();
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    public static void finishActivity(Context context) {
        // Unwraps at most one TintContextWrapper layer; any other context is ignored.
        if(context instanceof BaseActivity) {
            ((BaseActivity) context).finish();
        } else if(context instanceof TintContextWrapper) {
            Context baseContext = ((TintContextWrapper) context).getBaseContext();
            if(baseContext instanceof BaseActivity) {
                ((BaseActivity) baseContext).finish();
            }
        }
    }

    /**
     * Returns the BaseActivity when the context is one, or wraps one in a single layer. Otherwise
     * it returns the input, except that a wrapper whose base is not a BaseActivity yields that
     * base context.
     */
    public static Context unwrapActivity(Context context) {
        if(context instanceof BaseActivity) {
            return context;
        } else if(context instanceof TintContextWrapper) {
            context = ((TintContextWrapper) context).getBaseContext();
            if(context instanceof BaseActivity) {
                return context;
            }
        }
        return context;
    }
}
