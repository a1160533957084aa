/*
 * Shows one gift item as a full-width sheet anchored to the bottom of the screen. It lists the
 * gift's description, validity period, usage instructions, game icon and name, a status line, a
 * download button and an action button. setGiftItem must be called before bindView, which reads
 * giftItem.giftInfo and giftItem.game without checks. The action button hands the whole item to
 * OnGiftUseListener and closes. The dismiss override also detaches the download button's listener.
 */
package com.fenrevel.market.gift.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.util.DensityHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.widget.game.down.GameDownloadHorizontalIBtn;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GiftDetailDialog extends BaseDialog {

    @FindView(R.id.dlg_gift_detail_info_content)
    TextView contentView2;
    @FindView(R.id.dlg_gift_detail_info_time_content)
    TextView timeView;
    @FindView(R.id.dlg_gift_detail_info_how_use_content)
    TextView useView;
    @FindView(R.id.dlg_gift_detail_info_icon)
    ImageView mIconView;
    @FindView(R.id.dlg_gift_detail_info_name)
    TextView nameView;
    @FindView(R.id.dlg_gift_detail_info_game_name)
    TextView gameNameView;
    @FindView(R.id.dlg_gift_detail_info_status)
    TextView statusView;

    @FindView(R.id.dlg_gift_detail_info_down)
    GameDownloadHorizontalIBtn downloadBtn;

    @FindView(R.id.dlg_gift_detail_info_gift)
    TextView giftBtn;

    private GiftItemBean giftItem;

    private OnGiftUseListener listener;

    public GiftDetailDialog(Context context) {
        super(context);
    }

    public GiftDetailDialog setGiftItem(GiftItemBean giftItem) {
        this.giftItem = giftItem;
        return this;
    }

    public GiftDetailDialog setListener(OnGiftUseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void bindView(View v) {
        // horizontalMargin is a fraction of the screen width, so 13dp is converted to pixels and
        // divided by widthPixels. For example, 39px on a 1080px-wide screen gives about 0.036 on
        // each side.
        getWindow().getAttributes().horizontalMargin = DensityHelper.getInstance().dpToPx(13.0F)
                / (float) mContext.getResources().getDisplayMetrics().widthPixels;
        // With BOTTOM gravity, y is measured up from the bottom edge, so the sheet floats 13dp
        // above it.
        getWindow().getAttributes().y = DensityHelper.getInstance().dpToPx(13.0F);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.style_dialog_bottom);

        contentView2.setText(giftItem.giftInfo.description);
        // The format string takes two arguments: the start and end times, each passed through
        // formatChineseDate.
        timeView.setText(mContext.getResources().getString(R.string.dlg_gift_info_time_format
                , DateFormatter.getInstance().formatChineseDate(giftItem.giftInfo.startTime)
                , DateFormatter.getInstance().formatChineseDate(giftItem.giftInfo.endTime)
        ));

        useView.setText(giftItem.giftInfo.instructions);

        new ImageLoader.RequestBuilder()
                .setContext(getContext())
                .setModel(giftItem.game.versionInfo.icon)
                .setImageView(mIconView)
                .setDefaultStyle()
                .start3();

        nameView.setText(giftItem.giftInfo.name);
        gameNameView.setText(giftItem.game.name);

        // Status line and button text depend on whether a code is already held or the gift can still be claimed
        if (!TextUtils.isEmpty(giftItem.code)) {
            // A non-empty code wins over status. The code is shown in yellow and the button offers
            // to copy it.
            statusView.setText(giftItem.code);
            statusView.setTextColor(getResources().getColor(R.color.color_yellow_light));

            giftBtn.setText(R.string.dlg_copy_gift_code);
        } else if (giftItem.status == 0) {
            statusView.setText(String.format("剩余%s个", String.valueOf(giftItem.giftInfo.getRemainder())));
            statusView.setTextColor(getResources().getColor(R.color.color_red));

            giftBtn.setText(R.string.dlg_gift_get);
        } else {
            // Any other status without a code ends up here.
            statusView.setText(R.string.dlg_gift_tao_tip);
            statusView.setTextColor(getResources().getColor(R.color.color_red));

            giftBtn.setText(R.string.dlg_gift_tao);
        }

        // A click on the download button closes the dialog.
        downloadBtn.setGameInfo(giftItem.game, false, false);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @ViewClick(R.id.dlg_gift_detail_info_gift)
    void onUseClick() {
        // The same handler runs whatever text the button shows, so the listener must use the
        // item's code or status to choose the action.
        if (listener != null)
            listener.onUse(giftItem);

        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Detaching runs after the base dismiss, on every dismiss path: the action button, the
        // download click and any other caller.
        downloadBtn.removeListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_gift_detail_info;
    }

    public interface OnGiftUseListener {
        void onUse(GiftItemBean giftItem);
    }
}
