/*
 * Shares a title, description, target link and image to WeChat or QQ, or copies the link, from a
 * full-width bottom sheet. The setters store the content and a share type before bindView. Each of
 * the four share buttons calls shareTo with a pair of flags, and the copy button puts targetUrl on
 * the clipboard. shareTo logs the event, hands the content to the QQ or WeChat path and dismisses
 * at once; the WeChat path finishes later, when its thumbnail load completes. The share type also
 * becomes the event id of the result listener that each path creates.
 */
package com.fenrevel.market.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.ss.android.LogUtil;
import com.gamebox.shiba.R;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.ui.target.DrawableTarget;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ImageLoader.RequestBuilder;
import com.fenrevel.market.user.account.QQManager;
import com.fenrevel.market.user.account.ShareListener;
import com.fenrevel.market.user.account.ShareResultHandler;
import com.fenrevel.market.user.account.WeChatManager;
import com.fenrevel.market.tracking.GameDetailEvents;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareDialog extends BaseDialog {

    /**
     * Fallback image for QQ shares when no image URL was set.
     */
    public static final String DEFAULT_ICON_URL = "http://cdn.example/icon.png";

    /**
     * Both listeners are replaced with a new instance on every share, each carrying shareType as
     * its event id.
     */
    protected ShareListener qqShareListener = null;
    protected ShareResultHandler wxShareListener = null;

    protected String mTitle;
    protected String description;
    protected String targetUrl;
    protected String imageUrl;
    //  1：游戏详情页面
    private int shareType;
    /**
     * Set on the first thumbnail load failure and never reset, so only that first failure in the
     * dialog's lifetime still sends a WeChat message.
     */
    private boolean thumbFailed;

    public ShareDialog(
            Context context) {
        super(context);
    }

    public ShareDialog setShareTitleRes(
            int shareTitleRes) {
        return setShareTitle(mContext.getResources().getString(shareTitleRes));
    }

    public ShareDialog setShareTitle(String shareTitle) {
        mTitle = shareTitle;
        return this;
    }

    public ShareDialog setShareDescriptionRes(
            int shareDescriptionRes) {
        return setShareDescription(mContext.getResources().getString(shareDescriptionRes));
    }

    public ShareDialog setShareDescription(String shareDescription) {
        description = shareDescription;
        return this;
    }

    public ShareDialog setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    @Override
    protected void bindView(
            View rootView) {
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;

        View wxBtn = rootView.findViewById(R.id.dlg_share_wx);
        wxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                // The flags are (isWeChat, isFriend): wx (true, false), wx_friend (true, true), qq
                // (false, false), qq_zone (false, true).
                shareTo(true, false);
            }
        });

        View wxFriendBtn = rootView.findViewById(R.id.dlg_share_wx_friend);
        wxFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                shareTo(true, true);
            }
        });

        View qqBtn = rootView.findViewById(R.id.dlg_share_qq);
        qqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                shareTo(false, false);
            }
        });

        View qqZoneBtn = rootView.findViewById(R.id.dlg_share_qq_zone);
        qqZoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                shareTo(false, true);
            }
        });

        View copyBtn = rootView.findViewById(R.id.dlg_share_copy_link);
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                // Copies targetUrl as stored, then confirms with a toast and dismisses.
                PackageHelper.getInstance().copyToClipboard(targetUrl);
                ToastHelper.getInstance().showShortToastRes(R.string.toast_copy_link_success);
                dismiss();
            }
        });
    }

    protected void shareTo(
            boolean isWeChat,
            boolean isFriend) {
        // The event is logged before sharing, so a share that later fails is still counted.
        logShareEvent();
        Context context = mContext;
        String title = mTitle;
        String description = ShareDialog.this.description;
        String targetUrl = ShareDialog.this.targetUrl;
        if (isWeChat) {
            shareWebpageToWx(context,
                    title,
                    description,
                    targetUrl,
                    imageUrl,
                    isFriend);
        } else {
            // The QQ path needs an Activity, so the dialog must be built with an Activity context,
            // or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            shareToQq(activity,
                    title,
                    description,
                    targetUrl,
                    imageUrl,
                    isFriend);
        }
        // Dismissal follows dispatch at once; the WeChat image load keeps running and sends the
        // message later from its callback.
        dismiss();
    }

    private void shareToQq(
            Activity context,
            String title,
            String description,
            String targetUrl,
            String imageUrl,
            boolean isFriend) {
        // Both an empty and a null image URL fall back to DEFAULT_ICON_URL.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = DEFAULT_ICON_URL;
        }
        Bundle params = new Bundle();
        params.putString("title", title);// 标题
        params.putString("summary", description); // 摘要
        params.putString("targetUrl", targetUrl);// 内容地址
        params.putString("imageUrl", imageUrl);// 网络图片地址
        params.putString("appName", context.getString(R.string.app_name));
        qqShareListener = new ShareListener().setEventId(shareType);

        // For isFriend (the qq_zone button), the "imageUrl" key is overwritten with a one-element
        // list, because a Bundle holds one value per key. isFriend is also passed on to QQManager.
        if (isFriend) {
            ArrayList<String> list = new ArrayList<>();
            list.add(imageUrl);
            params.putStringArrayList("imageUrl", list);
        }
        QQManager.getInstance().share(context, params, isFriend, qqShareListener);
    }

    private void shareWebpageToWx(
            final Context context,
            final String title,
            final String description,
            final String targetUrl,
            final String imgUrl,
            final boolean isFriend) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The thumbnail loads asynchronously with the launcher icon as placeholder; the message is
        // sent only from the ready or failed callback, never directly here.
        RequestBuilder builder = new RequestBuilder();
        builder
                .setContext(context)
                .setModel(imgUrl)
                .setPlaceholder(R.mipmap.ic_launcher)
                .setTarget(new DrawableTarget() {
                    @Override
                    public void onResourceReady(
                            Object resource,
                            Transition transition) {
                        onImageReady((Drawable) resource, transition);
                    }

                    @Override
                    public void onImageReady(
                            Drawable drawable,
                            Transition transition) {
                        super.onImageReady(drawable, transition);
                        // Only BitmapDrawable results are sent, because sendWxMessage needs a
                        // Bitmap; any other drawable type ends the share without a message.
                        if (drawable instanceof BitmapDrawable) {
                            sendWxMessage((BitmapDrawable) drawable, msg, isFriend);
                        }
                    }

                    @Override
                    public void onLoadFailed(
                            @Nullable Drawable errorDrawable) {
                        LogUtil.debug("onLoadFailed");
                        if (!thumbFailed) {
                            thumbFailed = true;
                            sendWxMessage((BitmapDrawable) errorDrawable, msg, isFriend);
                        }
                    }
                })
                .start3();
    }

    private void sendWxMessage(
            BitmapDrawable drawable,
            WXMediaMessage msg,
            boolean scene) {
        LogUtil.debug("share >>> ");
        Bitmap bmp = drawable.getBitmap();
        // needRecycle is false, so the drawable's bitmap is left intact after compression.
        msg.thumbData = compressThumbnail(bmp, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A scene value of true (the wx_friend button) posts to WXSceneTimeline; false (wx) posts
        // to WXSceneSession.
        req.scene = scene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxShareListener = new ShareResultHandler().setEventId(shareType);
        WeChatManager.getInstance()
                .share(req, wxShareListener);
    }

    /**
     * 压缩缩略图
     *
     * @param bmp         缩略图
     * @param needRecycle 压缩后是否回收原图
     * @return 压缩图
     */
    private static byte[] compressThumbnail(
            Bitmap bmp,
            boolean needRecycle) {
        // Re-encodes as JPEG, dropping quality by 5 from 100 until the output is at most 32768
        // bytes or quality reaches 0. An image that first fits at quality 85 is encoded four times: 100, 95, 90, 85.
        int quality = 100;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // At quality 0 the loop stops even if the output is still over 32768 bytes, so the result
        // can exceed that size.
        while (output.toByteArray().length > 32768 && quality > 0) {
            output.reset();
            output = new ByteArrayOutputStream();
            quality -= 5;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so the bytes copied out just before stay
        // valid.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A null or empty value makes QQ use DEFAULT_ICON_URL; WeChat passes it unchanged as the load
     * model.
     */
    public ShareDialog setImageUrl(String shareImageUrl) {
        this.imageUrl = shareImageUrl;
        return this;
    }

    protected void logShareEvent() {
        // Only share type 1 logs a click event; the default 0 and all other values log nothing.
        switch (shareType) {
            case 1:
                UploadPresenter.onEvent(mContext,
                        "game_detail",
                        GameDetailEvents.detailShareClick);
                break;
        }
    }

    /**
     * 设置分享类型，用于事件统计
     */
    public ShareDialog setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_share;
    }
}
