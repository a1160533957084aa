package util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.fenrevel.market.bean.game.ad.AdItemBean;

/**
 * 公告等处的跳转：先弹框（标题 alertTitle），确认后按 type 打开对应页面，规则同广告位
 */
public class RedirectHelper {

    public static void redirect(final Context context, final String type, final String para,
                                final String alertTitle, String message) {
        final AdItemBean bean = new AdItemBean();
        bean.objectType = type;
        bean.objectValue = para;
        bean.title = alertTitle;
        try {
            bean.objectId = Integer.parseInt(para);
        } catch (NumberFormatException e) {
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(alertTitle)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AdItemBean.checkAdItemAction(context, bean);
                    }
                });
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.show();
    }
}
