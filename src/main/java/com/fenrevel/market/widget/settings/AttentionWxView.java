/*
 * A View that draws a fixed poster from five resource drawables plus a QR image fetched
 * asynchronously from the configured model. onLayout sizes each drawable from the view's width and
 * height and records qrTop. onDraw paints the layers in order and centers the QR image so that it
 * ends at qrTop. Pressing the button area, handled through PressFeedback, saves the QR bitmap to
 * the DCIM Camera folder and the system gallery, then shows a toast.
 */
package com.fenrevel.market.widget.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.request.transition.Transition;
import com.fenrevel.market.ui.target.DrawableTarget;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.PressFeedback;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.util.prefs.ConfigManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AttentionWxView extends View {
    private Drawable backgroundDrawable;
    private Drawable contentDrawable;
    private Drawable text1Drawable;
    private Drawable text2Drawable;
    private Drawable wxButtonDrawable;
    /**
     * This stays null until the image loads, and onDraw skips it until then.
     */
    private Drawable qrDrawable;

    /**
     * This is the QR image's bottom edge, set in onLayout to 38dp above the button. It is 0 before
     * the first layout.
     */
    private int qrTop;
    /**
     * Scaled sizes are the intrinsic sizes times density/3. At density 2, a 300px-wide drawable is
     * drawn 200px wide.
     */
    private float scale;

    public AttentionWxView(Context context) {
        super(context);
        init(context);
    }

    public AttentionWxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        setBackgroundColor(0xFF4BCAD1);
        backgroundDrawable = getResources().getDrawable(com.gamebox.shiba.R.drawable.icon_attention_wx_bg);
        contentDrawable = getResources().getDrawable(com.gamebox.shiba.R.drawable.icon_attention_wx_content_bg);
        text1Drawable = getResources().getDrawable(com.gamebox.shiba.R.drawable.icon_attention_wx_text_1);
        text2Drawable = getResources().getDrawable(com.gamebox.shiba.R.drawable.icon_attention_wx_text_2);
        wxButtonDrawable = getResources().getDrawable(com.gamebox.shiba.R.drawable.icon_attention_wx_wx_btn);

        // The load completes later, so the QR image appears on the redraw triggered by invalidate.
        new ImageLoader.RequestBuilder()
                .setContext(context)
                .setModel(ConfigManager.getInstance().getAttentionWxQr())
                .setTarget(new DrawableTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        onImageReady((Drawable) resource, transition);
                    }

                    @Override
                    public void onImageReady(Drawable drawable, Transition transition) {
                        super.onImageReady(drawable, transition);
                        qrDrawable = drawable;
                        invalidate();
                    }
                }).start3();

        new PressFeedback.Builder(this)
                .setCallback(new PressFeedback.PressCallback() {
                    /**
                     * 通过这方法,识别出哪个位置被触摸到了
                     */
                    @Override
                    public int hitTest(float x, float y) {
                        // The button bounds come from onLayout. A touch inside them tints the
                        // button as pressed and reports 1, and any other touch falls back to the
                        // default.
                        if (null != wxButtonDrawable &&
                                wxButtonDrawable.getBounds().contains((int) x, (int) y)) {
                            ViewHelper.setPressedTint(wxButtonDrawable, true);
                            return 1;
                        }
                        return super.hitTest(x, y);
                    }

                    @Override
                    public void onItemPressed(int position) {
                        // Only a BitmapDrawable exposes a bitmap to save, so a press before the
                        // image loads does nothing.
                        if (qrDrawable instanceof BitmapDrawable) {
                            saveQrImage(context, ((BitmapDrawable) qrDrawable).getBitmap(),
                                    "示例应用二维码",
                                    com.gamebox.shiba.R.string.toast_qr_save_success);
                        }
                    }

                    @Override
                    public void release() {
                        super.release();
                        // This clears the pressed tint that hitTest applied.
                        ViewHelper.setPressedTint(wxButtonDrawable, false);
                    }
                }).build();

        scale = getResources().getDisplayMetrics().density / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing order is stacking order, so each later drawable paints over the earlier ones.
        backgroundDrawable.draw(canvas);
        text1Drawable.draw(canvas);
        contentDrawable.draw(canvas);
        text2Drawable.draw(canvas);
        wxButtonDrawable.draw(canvas);
        if (null != qrDrawable) {
            // For example, a 600x600 image at scale 0.667 is 400 wide and 600*400/600 = 400 high,
            // centered horizontally with its bottom at qrTop.
            int width = (int) (qrDrawable.getIntrinsicWidth() * scale);
            int height = qrDrawable.getIntrinsicHeight() * width / qrDrawable.getIntrinsicWidth();
            int left = (getWidth() - width) / 2;
            int top = qrTop - height;
            qrDrawable.setBounds(left, top, left + width, top + height);
            qrDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int bgW = getWidth();
        // The height keeps the drawable's aspect ratio. A 1080px-wide view and a 1080x1500
        // drawable give a background 1500px high, independent of the view's height.
        int bgH = bgW * backgroundDrawable.getIntrinsicHeight() /
                backgroundDrawable.getIntrinsicWidth();
        int bT = 0;
        backgroundDrawable.setBounds(0, 0, bgW, bT + bgH);

        int t1W = (int) (text1Drawable.getIntrinsicWidth() * scale);
        int t1H = t1W * text1Drawable.getIntrinsicHeight() /
                text1Drawable.getIntrinsicWidth();
        int t1L = (getWidth() - t1W) / 2;
        // text1 is centered horizontally, 10dp from the top, and the content box starts directly
        // under it.
        int t1T = DensityHelper.getInstance().dpToPx(10f);
        text1Drawable.setBounds(t1L, t1T, t1L + t1W, t1T + t1H);

        int cbL = DensityHelper.getInstance().dpToPx(20f);
        int cbR = getWidth() - DensityHelper.getInstance().dpToPx(20f);
        // The content box keeps 20dp side margins and ends 38dp above the view's bottom.
        int cbB = getHeight() - DensityHelper.getInstance().dpToPx(38f);
        contentDrawable.setBounds(cbL, t1T + t1H, cbR, cbB);

        int t2L = DensityHelper.getInstance().dpToPx(35f);
        int t2T = t1T + t1H + DensityHelper.getInstance().dpToPx(20f);
        // text2 spans from 35dp on the left to 45dp from the right edge, and its height follows
        // its aspect ratio.
        int t2W = getWidth() - DensityHelper.getInstance().dpToPx(45f) - t2L;
        int t2H = t2W * text2Drawable.getIntrinsicHeight() /
                text2Drawable.getIntrinsicWidth();
        text2Drawable.setBounds(t2L, t2T, t2L + t2W, t2T + t2H);

        int wbW = (int) (wxButtonDrawable.getIntrinsicWidth() * scale);
        int wbH = wbW * wxButtonDrawable.getIntrinsicHeight() /
                wxButtonDrawable.getIntrinsicWidth();
        int wbL = (getWidth() - wbW) / 2;
        // The button is centered with its bottom 70dp above the view's bottom.
        int wbT = getHeight() - DensityHelper.getInstance().dpToPx(70f) - wbH;
        wxButtonDrawable.setBounds(wbL, wbT, wbL + wbW, wbT + wbH);
        // qrTop derives from the button's top, so the QR image's position depends on this layout
        // having run.
        qrTop = wbT - DensityHelper.getInstance().dpToPx(38f);
    }

    public static void saveQrImage(Context context, Bitmap bitmap, String name, int toastRes) {
        // The target is the Camera folder under DCIM on external storage.
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM +
                File.separator + "Camera" + File.separator;
        File appDir = new File(storePath);
        File file = null;
        String path = null;
        FileOutputStream outputStream = null;
        boolean written = false;
        try {
            file = new File(appDir, name + ".jpg");
            // mkdirs creates the Camera folder and any missing parents before the stream is
            // opened.
            file.getParentFile().mkdirs();
            path = file.toString();
            outputStream = new FileOutputStream(path);
            // written is true only when compress reports success. An exception leaves it false.
            written = bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    // The stream is closed whether or not the write succeeded.
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 其次把文件插入到系统图库
        String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, path, null);
        // Either route is enough to continue. For example, a failed file write followed by a
        // successful gallery insert still sends the scan and the toast.
        if (!written && inserted == null) {
            // Saved nowhere: no scan and no success toast.
            return;
        }

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan targets the file path even when only the gallery insert worked.
        intent.setData(Uri.fromFile(file));

        context.sendBroadcast(intent);
        // Shown when the file write or the gallery insert succeeded.
        ToastHelper.getInstance().showLongToastRes(toastRes);
    }
}
