/*
 * Handles the gift actions behind a gift list: taking a free gift, buying one with score through
 * an order, sending a TaoGift request, and showing a taken gift's code. dispatchGift picks the
 * path by status: 0 leads to requestGift, 2 to the detail dialog, and any other value to
 * queryGift. Score gifts go CreateOrder, then an exchange dialog, then PayOrder, while free gifts
 * go straight to ReceiveGift. Every gift request ends in GiftTakeCallback, which updates the
 * GiftItemBean in place, tells GiftEventNotifier, and shows a dialog chosen by type.
 */
package com.fenrevel.market.welfare;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.gift.GiftGetResult;
import com.fenrevel.market.bean.gift.GiftItemBean;
import com.fenrevel.market.bean.gift.GiftOrderBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.dialog.LoadingDialog;
import com.fenrevel.market.gift.dialog.ExchangeFailDialog;
import com.fenrevel.market.gift.dialog.GiftDetailDialog;
import com.fenrevel.market.gift.dialog.GiftExchangeDialog;
import com.fenrevel.market.gift.dialog.GiftGetFailDialog;
import com.fenrevel.market.gift.dialog.GiftGetSuccessDialog;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.api.gift.CreateOrder;
import com.fenrevel.market.network.api.gift.PayOrder;
import com.fenrevel.market.network.api.gift.ReceiveGift;
import com.fenrevel.market.network.api.gift.TaoGift;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.helper2.GiftEventNotifier;
import com.fenrevel.market.nav.WelfareNavigator;
import com.fenrevel.market.util.prefs.OrderManager;
import com.fenrevel.market.contract.gift.GenericListView;
import com.fenrevel.market.widget.text.GiftBtn;

public class GiftActionPresenter extends UploadPresenter implements GenericListView {

    @Override
    public void onItemLoaded(Object obj) {
        // Both list callbacks cast their argument, so they work only when given a GiftItemBean.
        requestGift((GiftItemBean) obj);
    }

    @Override
    public void onItemUpdated(Object obj) {
        queryGift((GiftItemBean) obj);
    }

    public void requestGift(GiftItemBean giftItemBean) {
        // A positive score means the gift costs score and needs an order; a score of zero or less
        // takes it for free through ReceiveGift.
        if (giftItemBean.giftInfo.score > 0) {
            CreateOrder createOrder = new CreateOrder();
            createOrder.setGiftId(giftItemBean.giftInfo.id);
            sendRequest(createOrder, new ResponseCallback<GiftOrderBean>() {
                @Override
                public void onSuccess(EntityResponseBean<GiftOrderBean> entityResponseBean) {
                    super.onSuccess(entityResponseBean);
                    submitGiftOrder(giftItemBean, entityResponseBean.data);
                }

                @Override
                public void onFailure(EntityResponseBean<GiftOrderBean> entityResponseBean) {
                    super.onFailure(entityResponseBean);
                    // This path never reaches GiftTakeCallback, so the item's status and the
                    // notifier are left untouched when order creation fails.
                    DialogManager.getInstance().addDialogWithOwner(new ExchangeFailDialog(activity).setSureOnly(true).setMessage(entityResponseBean.msg));
                }
            });
            // Returning here keeps a score gift from also sending ReceiveGift.
            return;
        }
        ReceiveGift receiveGift = new ReceiveGift();
        receiveGift.setGiftId(giftItemBean.giftInfo.id);
        sendRequest(receiveGift, new GiftTakeCallback(giftItemBean));
    }

    private void submitGiftOrder(final GiftItemBean giftItemBean, final GiftOrderBean orderBean) {
        // The order is marked, keyed by its id, before the exchange dialog opens.
        OrderManager.getInstance().markSubmitted(String.valueOf(orderBean.id));
        // The dialog gets the order's score as its count and the order's id through setScore, and
        // setCancelableChain(false) is applied to it.
        DialogManager.getInstance().addDialogWithOwner(
                new GiftExchangeDialog(this.activity).setCount(orderBean.score).setGiftId(giftItemBean.giftInfo.id).
                        setScore(orderBean.id).setListener(new GiftExchangeDialog.ExchangeListener() {
                    @Override
                    public void onExchange(int integer, int integer2, int integer3) {
                        // The three ints are ignored; payment always uses the order returned by
                        // CreateOrder.
                        GiftActionPresenter.this.requestGiftCode(giftItemBean, orderBean);
                    }

                    @Override
                    public void onSingleExchange(int integer) {
                        // A single exchange submits the order by the int the dialog passes, not by
                        // orderBean's id.
                        OrderManager.getInstance().submitOrder(String.valueOf(integer));
                    }
                }).setCancelableChain(false));
    }

    private void requestGiftCode(final GiftItemBean giftItemBean, final GiftOrderBean orderBean) {
        PayOrder payOrder = new PayOrder();
        payOrder.setOrderId(String.valueOf(orderBean.id));
        // Type 1 routes failures to the exchange-fail dialog. On success the base first updates
        // the item, then the stored order record is removed.
        sendRequest(payOrder, new GiftTakeCallback(giftItemBean) {
            @Override
            public void onSuccess(EntityResponseBean<GiftGetResult> entityResponseBean) {
                super.onSuccess(entityResponseBean);
                OrderManager.getInstance().removeOrderRecord(String.valueOf(orderBean.id));
            }
        }.setType(1));
    }

    public void queryGift(GiftItemBean giftItemBean) {
        TaoGift taoGift = new TaoGift<>();
        taoGift.setGiftId(giftItemBean.giftInfo.id);
        // Type 2 failures show a GiftGetFailDialog, the same as type 0.
        sendRequest(taoGift, new GiftTakeCallback(giftItemBean).setType(2));
    }

    public void dispatchGift(GiftItemBean giftItemBean) {
        // Status 2 opens the detail dialog and 0 requests the gift. Any other value, including the
        // 3 set by GiftTakeCallback, goes to queryGift.
        if (2 == giftItemBean.status) {
            confirmGift(giftItemBean);
        } else if (giftItemBean.status == 0) {
            requestGift(giftItemBean);
        } else {
            queryGift(giftItemBean);
        }
    }

    public void confirmGift(final GiftItemBean giftItemBean) {
        DialogManager.getInstance().addDialogWithOwner(new GiftDetailDialog(this.activity).setGiftItem(giftItemBean).setListener(new GiftDetailDialog.OnGiftUseListener() {
            @Override
            public void onUse(GiftItemBean giftItemBean1) {
                // The dialog hands back an item: at status 2 its code is copied to the clipboard,
                // otherwise the item goes back through dispatchGift.
                if (2 == giftItemBean1.status) {
                    PackageHelper.getInstance().copyToClipboard(giftItemBean1.code);
                } else {
                    GiftActionPresenter.this.dispatchGift(giftItemBean1);
                }
            }
        }));
    }

    public static final void bindGiftButton(GiftItemBean giftItemBean, GiftBtn giftBtn) {
        // Selection and compound drawables are reset on every call, so a reused button never keeps
        // the score icon from an earlier item.
        giftBtn.setSelected(true);
        giftBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (giftItemBean.status == 0) {
            // An untaken score gift shows its score with the score icon at the end, e.g. score 50
            // shows "50"; a free gift shows the take text.
            if (giftItemBean.giftInfo.score > 0) {
                giftBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_score_flag, 0);
                giftBtn.setText(String.valueOf(giftItemBean.giftInfo.score));
            } else {
                giftBtn.setText(R.string.text_take);
            }
            giftBtn.setBackgroundResource(R.drawable.drawable_selector_yellow_light_round);
            giftBtn.setTextColor(giftBtn.getContext().getResources().getColor(R.color.color_common_white));
        } else if (2 == giftItemBean.status) {
            giftBtn.setText(R.string.text_taked);
            giftBtn.setBackgroundResource(R.drawable.shape_gift_get_success);
            giftBtn.setTextColor(giftBtn.getContext().getResources().getColor(R.color.color_common_white));
        } else {
            giftBtn.setText(R.string.text_amoy);
            giftBtn.setBackgroundResource(R.drawable.drawable_selector_yellow_rect_round);
            giftBtn.setTextColor(giftBtn.getContext().getResources().getColor(R.color.color_yellow));
        }
    }

    public static final void bindGiftProgress(GiftItemBean giftItemBean, TextView textView, ProgressBar progressBar) {
        int giftCount = giftItemBean.giftInfo.getGiftCount();
        // i is the count left, e.g. giftCount 100 and receiveCount 30 give 70, formatted against
        // 100. The bar itself uses getRemainder, not i.
        int i = giftCount - giftItemBean.giftInfo.receiveCount;
        textView.setText(FileUtils.formatPercent(i, giftCount));
        progressBar.setMax(giftCount);
        progressBar.setProgress(giftItemBean.giftInfo.getRemainder());
    }

    public static final void bindGiftText(GiftItemBean giftItemBean, TextView textView, TextView textView2) {
        textView.setText(giftItemBean.giftInfo.name);
        textView2.setText(giftItemBean.giftInfo.description);
    }

    /**
     * Shared callback for ReceiveGift, PayOrder and TaoGift; the type chooses the failure dialog:
     * 0 for the plain fail dialog, 1 for the exchange-fail dialog, 2 for the TaoGift path.
     */
    class GiftTakeCallback extends ResponseCallback<GiftGetResult> {
        public static final int TYPE_DIALOG = 1;
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_RETRY = 2;
        private GiftItemBean giftItem;
        /**
         * Stays 0, the plain failure dialog, unless setType is called.
         */
        private int mType = 0;

        GiftTakeCallback(GiftItemBean giftItem) {
            this.giftItem = giftItem;
        }

        public GiftTakeCallback setType(int i) {
            this.mType = i;
            return this;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The loading text depends on the status at request time; status 2 shows no loading
            // dialog at all.
            if (this.giftItem.status == 0) {
                GiftActionPresenter.this.model.showLoading(R.string.dlg_loading_gift_take);
            } else if (2 != this.giftItem.status) {
                GiftActionPresenter.this.model.showLoading(R.string.dlg_loading_gift_tao);
            }
        }

        @Override
        public void onSuccess(EntityResponseBean<GiftGetResult> entityResponseBean) {
            // The bean is changed in place, so any list holding this same object sees the new
            // code. A returned status of 0 sets the item to 2 with an added notice; any other
            // value sets 3 with a removed notice.
            this.giftItem.code = entityResponseBean.data.code;
            if (entityResponseBean.data.status == 0) {
                this.giftItem.status = 2;
                GiftEventNotifier.getInstance().notifyGiftAdded(this.giftItem);
            } else {
                this.giftItem.status = 3;
                GiftEventNotifier.getInstance().notifyGiftRemoved(this.giftItem);
            }
            DialogManager.getInstance().addDialogWithOwner(new GiftGetSuccessDialog(GiftActionPresenter.this.activity).setGiftItem(this.giftItem));
        }

        @Override
        public void onFailure(EntityResponseBean<GiftGetResult> entityResponseBean) {
            // Code 200006 carries an updated score in data, which is copied onto the gift and
            // broadcast. A missing data object throws inside the try and is only printed.
            if (200006 == entityResponseBean.code) {
                try {
                    this.giftItem.giftInfo.score = entityResponseBean.data.score;
                    GiftEventNotifier.getInstance().onGiftChanged(this.giftItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            switch (this.mType) {
                case 0:
                    DialogManager.getInstance().addDialogWithOwner(new GiftGetFailDialog(GiftActionPresenter.this.activity).setMessage(entityResponseBean.msg));
                    return;
                case 1:
                    // For exchanges, code 200006 makes the dialog sure-only; otherwise its retry
                    // action opens the make-score screen.
                    DialogManager.getInstance().addDialogWithOwner(
                            new ExchangeFailDialog(GiftActionPresenter.this.activity).setSureOnly(200006 == entityResponseBean.code)
                                    .setMessage(entityResponseBean.msg).setListener(new ExchangeFailDialog.ExchangeFailListener() {
                                @Override
                                public void onRetry() {
                                    WelfareNavigator.openMakeScore(GiftActionPresenter.this.activity);
                                }
                            }));
                    return;
                case 2:
                    DialogManager.getInstance().addDialogWithOwner(new GiftGetFailDialog(GiftActionPresenter.this.activity).setMessage(entityResponseBean.msg));
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onFinish(EntityResponseBean<GiftGetResult> entityResponseBean) {
            // Closes any LoadingDialog for the activity, including the one shown in onStart.
            DialogManager.getInstance().dismissByType(GiftActionPresenter.this.activity, LoadingDialog.class);
        }
    }
}
