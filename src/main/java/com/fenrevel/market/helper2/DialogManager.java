package com.fenrevel.market.helper2;

import android.content.Context;

import com.fenrevel.market.bean.settings.GameBoxUpdateBean;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.LoadingDialog;
import com.fenrevel.market.dialog.ShareDialog;
import com.fenrevel.market.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 对话框管理器
 * 管理在应用不同上下文中打开的对话框
 */
public class DialogManager {

    // 多种枚举类型：无、对话框
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DIALOG = 1;

    // 单例实例
    private static DialogManager instance;

    /**
     * 获取DialogManager的单例实例
     *
     * @return DialogManager的实例
     */
    public static DialogManager getInstance() {
        synchronized (DialogManager.class) {
            if (instance == null) {
                instance = new DialogManager();
            }
        }
        return instance;
    }

    /**
     * 对话框映射，键为上下文，值为打开的对话框列表
     */
    private HashMap<Object, List<BaseDialog>> dialogMap = new HashMap<>();

    /**
     * 私有构造函数，防止外部实例化
     */
    private DialogManager() {
    }

    /**
     * 获取上下文对应的对话框列表，不存在时创建
     *
     * @param context 上下文
     * @return 对话框列表
     */
    private List<BaseDialog> getDialogList(Context context) {
        // Creates an empty entry when one is missing, so findDialog also adds a key for an unseen
        // context.
        List<BaseDialog> dialogList;
        // 获取上下文对应的对话框列表，若不存在则创建新列表
        dialogList = dialogMap.get(context);
        if (dialogList == null) {
            dialogList = new ArrayList<>();
            // The map holds the context until dismissAll removes its key.
            dialogMap.put(context, dialogList);
        }
        return dialogList;
    }

    /**
     * 添加对话框到管理器
     *
     * @param context 上下文
     * @param dialog  对话框实例
     */
    public void addDialog(Context context, BaseDialog dialog) {
        // 获取或创建对应上下文的对话框列表
        List<BaseDialog> dialogList = getDialogList(context);
        // 仅当对话框列表中不包含该对话框时才添加，避免重复添加
        if (!dialogList.contains(dialog)) {
            // 显示对话框并添加到列表
            dialogList.add(dialog.showDialog());
        } else {
            // A dialog that is already listed is shown again without getting a second entry.
            dialog.showDialog();
        }
    }

    /**
     * 根据类型查找对话框
     *
     * @param context   上下文
     * @param className 对话框类
     * @return 找到的对话框实例，若未找到则返回null
     */
    public <Dlg extends BaseDialog> Dlg findDialog(Context context, Class className) {
        // 获取对应上下文的对话框列表
        List<BaseDialog> dialogList = getDialogList(context);
        // 遍历列表查找指定类型的对话框
        for (BaseDialog dialog : dialogList) {
            // Exact class match, so subclasses of className are not found; the first match wins.
            if (dialog.getClass().equals(className)) {
                return (Dlg) dialog;
            }
        }
        return null;
    }

    /**
     * 关闭指定上下文中的所有对话框
     *
     * @param context 上下文
     */
    public void dismissAll(Context context) {
        // 获取对应上下文的对话框列表
        List<BaseDialog> dialogList = dialogMap.get(context);
        if (dialogList != null) {
            // 遍历关闭所有对话框
            for (BaseDialog dialog : new ArrayList<>(dialogList)) {
                // Each dismiss is isolated, so one failing dialog does not stop the rest.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    // 忽略关闭过程中的异常
                }
            }
            // 清空对话框列表
            dialogList.clear();
        }
        // 移除对应上下文的对话框映射
        dialogMap.remove(context);
    }

    /**
     * 从管理器中移除指定对话框
     *
     * @param dialog 要移除的对话框
     */
    public void removeDialog(BaseDialog dialog) {
        // 从所有对话框列表中移除指定对话框
        for (List<BaseDialog> dialogList : dialogMap.values()) {
            // Removes the dialog from every context's list; a context left with an empty list
            // stays in the map.
            dialogList.remove(dialog);
        }
    }

    /**
     * 关闭指定类型、指定上下文中的所有对话框
     *
     * @param context   上下文
     * @param className 对话框类
     */
    public void dismissByType(Context context, Class className) {
        // 获取对应上下文的对话框列表
        List<BaseDialog> dialogList = dialogMap.get(context);
        if (dialogList != null) {
            // 使用迭代器安全遍历并移除指定类型的对话框
            for (Iterator<BaseDialog> iterator = dialogList.iterator(); iterator.hasNext(); ) {
                BaseDialog dialog = iterator.next();
                try {
                    // If dismiss throws, iterator.remove is skipped and the dialog stays listed.
                    if (dialog.getClass().equals(className)) {
                        dialog.dismiss();
                        iterator.remove();
                    }
                } catch (Exception e) {
                    // 忽略关闭过程中的异常
                }
            }
        }
    }

    /**
     * 显示简单的分享对话框
     *
     * @param context 上下文
     * @param title   分享标题
     * @param des     分享描述
     * @param url     分享URL
     */
    public void showSimpleDialog(Context context, String title, String des, String url) {
        // Passes a null image and share type 0.
        showFullDialog(context, title, des, url, null, 0);
    }

    /**
     * 显示完整的分享对话框
     *
     * @param context  上下文
     * @param title    分享标题
     * @param des      分享描述
     * @param url      分享URL
     * @param imgUrl   图片URL
     * @param shareType 分享类型
     */
    public void showFullDialog(Context context, String title, String des, String url, String imgUrl, int shareType) {
        // 创建并配置分享对话框，添加到管理器
        addDialog(context, new ShareDialog(context)
                .setShareTitle(title)
                .setShareDescription(des)
                .setImageUrl(imgUrl)
                .setTargetUrl(url)
                .setShareType(shareType));
    }

    /**
     * 显示消息对话框
     *
     * @param context 上下文
     * @param message 消息内容
     */
    public void showMessageDialog(Context context, String message) {
        // 尝试从现有对话框中中查找加载对话框
        LoadingDialog dialog = findDialog(context, LoadingDialog.class);
        // Reuses this context's existing loading dialog, so only one is listed and only its text
        // changes.
        if (dialog == null) {
            // 若未找到则创建新的加载对话框
            dialog = new LoadingDialog(context);
        }
        // 设置加载文本并添加到管理器
        dialog.setLoadingText(message);
        addDialog(context, dialog);
    }

    /**
     * 显示更新对话框
     *
     * @param context      上下文
     * @param updateBean   更新信息
     * @param hideIgnore   是否隐藏忽略按钮
     */
    public void showUpdateDialog(Context context, GameBoxUpdateBean updateBean, boolean hideIgnore) {
        // 创建并配置更新对话框
        final UpdateDialog dialog = new UpdateDialog(context);
        // Builds a new dialog on every call, so repeated calls list several update dialogs.
        dialog.setUpdateInfo(updateBean);
        dialog.setHideIgnoreButton(hideIgnore);
        // 添加对话框到管理器
        addDialog(context, dialog);
    }

    /**
     * 使用对话框所属Activity的上下文添加对话框
     *
     * @param dialog 对话框实例
     */
    public void addDialogWithOwner(BaseDialog dialog) {
        // 使用对话框所属Activity添加对话框到管理器
        addDialog(dialog.getActivity(), dialog);
    }
}
