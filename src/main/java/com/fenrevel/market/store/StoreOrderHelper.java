/*
 * Runs the points-store exchange flow. startExchange records whether to close the activity at the
 * end, then places the order at once if an address is stored, or shows an address dialog first.
 * createOrder sends a PlaceOrderRequest, records the new order id in OrderManager and asks the
 * user to confirm in a notice dialog; confirming calls payOrder. payOrder shows the result, drops
 * the order record and refreshes the score. Failures go through showError, which offers a way to
 * earn points for one error code and otherwise shows the message.
 */
package com.fenrevel.market.store;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.api.store.GetScoreRequest;
import com.fenrevel.market.api.store.PayOrderRequest;
import com.fenrevel.market.api.store.PlaceOrderRequest;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.store.GoodsOrderBean;
import com.fenrevel.market.bean.user.UserAddressInfo;
import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.cache.notify.CountChangeNotifier;
import com.fenrevel.market.dialog.AddressDialog;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.dialog.StatusDialog;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.user.account.AddressManager;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.prefs.OrderManager;

public class StoreOrderHelper extends UploadPresenter {

    /**
     * Set on each startExchange call and read only when the payment result dialog is dismissed.
     * Calling checkAddress or payOrder directly reuses the last value.
     */
    boolean finishOnDismiss;

    public void startExchange(String goodsId, boolean finishOnDismiss) {
        this.finishOnDismiss = finishOnDismiss;
        // With a stored address the order is placed immediately. Otherwise the address dialog
        // opens with no prefilled info, since null is passed.
        if (AddressManager.getInstance().hasAddress()) {
            createOrder(goodsId);
        } else {
            checkAddress(null, goodsId);
        }
    }

    /**
     * Shows an address dialog prefilled from userAddressInfo. If the submit reports needsUpdate,
     * the address is saved and then cached as the selected address before the order is placed.
     * Without needsUpdate, the dialog closes and the order is placed directly. A null or empty
     * goodsId means only the address is edited: no order follows, and a successful save shows the
     * server's message.
     */
    public void checkAddress(UserAddressInfo userAddressInfo, final String goodsId) {
        DialogManager.getInstance().addDialogWithOwner(new AddressDialog(activity)
                .setAddressInfo(userAddressInfo)
                .setSubmitListener(new AddressDialog.AddressSubmitListener() {
                    @Override
                    public void onSubmit(final Dialog dialog, final String address,
                                         final String userName, final String phone, boolean needsUpdate) {
                        if (needsUpdate) {
                            AddressManager.getInstance().saveAddress(address, phone, userName,
                                    new ResponseCallback<String>() {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            // The loading dialog stays up until onFinish hides it.
                                            showLoading(R.string.dlg_loading_update_address_info);
                                        }

                                        @Override
                                        public void onSuccess(EntityResponseBean<String> responseBean) {
                                            super.onSuccess(responseBean);
                                            // The cached address is built from the values the user
                                            // submitted, not from the response body.
                                            final UserAddressInfo addressInfo = new UserAddressInfo();
                                            addressInfo.address = address;
                                            addressInfo.phone = phone;
                                            addressInfo.name = userName;
                                            AddressManager.getInstance().onAddressSelected(addressInfo);
                                            if (!TextUtils.isEmpty(goodsId)) {
                                                createOrder(goodsId);
                                            } else {
                                                ToastHelper.getInstance().showLongToast(responseBean.msg);
                                            }
                                        }

                                        @Override
                                        public void onFailure(EntityResponseBean<String> responseBean) {
                                            super.onFailure(responseBean);
                                            ToastHelper.getInstance().showLongToast(responseBean.msg);
                                        }

                                        @Override
                                        public void onFinish(EntityResponseBean<String> responseBean) {
                                            super.onFinish(responseBean);
                                            // Runs after both success and failure, so the address
                                            // dialog closes and the loading hides however the save
                                            // ended.
                                            dialog.dismiss();
                                            hideLoading();
                                        }
                                    });
                        } else {
                            dialog.dismiss();
                            if (!TextUtils.isEmpty(goodsId)) {
                                createOrder(goodsId);
                            }
                        }
                    }
                }));
    }

    /**
     * Places an order for goodsId. On success it asks the user to confirm spending
     * response.data.score points before paying order response.data.id.
     */
    protected void createOrder(String goodsId) {
        final PlaceOrderRequest request = new PlaceOrderRequest();
        request.setGoodsId(goodsId);
        sendRequest(request, new ResponseCallback<GoodsOrderBean>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(R.string.dlg_loading_store_create_order);
            }

            @Override
            public void onSuccess(final EntityResponseBean<GoodsOrderBean> response) {
                super.onSuccess(response);
                // The order id goes to markConfirmed before the user decides. Cancelling calls
                // confirmOrder with the same id, and a successful payment later calls
                // removeOrderRecord for it.
                OrderManager.getInstance().markConfirmed(String.valueOf(response.data.id));
                DialogManager.getInstance().addDialogWithOwner(new NoticeDialog(activity)
                        .setContent(getResources().getString(R.string.dlg_store_exchange_tip, String.valueOf(response.data.score)))
                        .setSureListener(new ViewActionListener() {
                            @Override
                            public void onItemAction(View view, BaseDialog dialog) {
                                payOrder(response.data.id);
                            }
                        }).setCancelListener(new ViewActionListener() {
                            @Override
                            public void onItemAction(View view, BaseDialog dialog) {
                                OrderManager.getInstance()
                                        .confirmOrder(String.valueOf(response.data.id));
                            }
                        }).setCancelableChain(false));
            }

            @Override
            public void onFailure(EntityResponseBean<GoodsOrderBean> responseBean) {
                super.onFailure(responseBean);
                // A negative code is shown only as a toast. Any zero or positive code, including
                // 200007, goes through showError and becomes a dialog.
                if (responseBean.code < 0) {
                    ToastHelper.getInstance().showLongToast(responseBean.msg);
                } else {
                    showError(responseBean);
                }
            }

            @Override
            public void onFinish(EntityResponseBean<GoodsOrderBean> responseBean) {
                super.onFinish(responseBean);
                hideLoading();
            }
        });
    }

    /**
     * Pays orderId. On success it shows the server message in a status dialog whose dismissal
     * finishes the activity when finishOnDismiss is set. It then removes the local order record
     * and fetches the new score, in that order.
     */
    public void payOrder(final int orderId) {
        final PayOrderRequest request = new PayOrderRequest();
        request.setOrderId(String.valueOf(orderId));
        sendRequest(request, new ResponseCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading(R.string.dlg_loading_store_pay_order);
            }

            @Override
            public void onSuccess(EntityResponseBean<String> response) {
                super.onSuccess(response);
                DialogManager.getInstance().addDialogWithOwner(new StatusDialog(activity)
                        .setContent(response.msg)
                        .setDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // finishOnDismiss is read when the dialog is dismissed, not when
                                // it is shown, so a startExchange call in between with a different
                                // value changes the outcome.
                                if (finishOnDismiss) {
                                    activity.finish();
                                }
                            }
                        }));
                OrderManager.getInstance().removeOrderRecord(String.valueOf(orderId));
                refreshScore();
            }

            @Override
            public void onFailure(EntityResponseBean<String> responseBean) {
                super.onFailure(responseBean);
                showError(responseBean);
            }

            @Override
            public void onFinish(EntityResponseBean<String> responseBean) {
                super.onFinish(responseBean);
                hideLoading();
            }
        });
    }

    /**
     * Code 200007 gets a notice dialog whose sure button, labelled with dlg_earn_score, opens the
     * user's score screen. Any other code gets a plain status dialog showing the message.
     */
    private void showError(EntityResponseBean bean) {
        if (200007 == bean.code) { // 积分不够
            DialogManager.getInstance().addDialogWithOwner(
                    new NoticeDialog(activity)
                            .setContent(bean.msg)
                            .setSureListener(new ViewActionListener() {
                                @Override
                                public void onItemAction(View view, BaseDialog dialog) {
                                    UserNavigator.openUserScore(activity);
                                }
                            })
                            .setSureText(getString(R.string.dlg_earn_score)));
        } else {
            DialogManager.getInstance().addDialogWithOwner(new StatusDialog(activity).setContent(bean.msg));
        }
    }

    /**
     * Runs a GetScoreRequest through its own execute rather than sendRequest, so no loading dialog
     * is shown. Only onSuccess is overridden; it pushes the new count to CountChangeNotifier.
     */
    public void refreshScore() {
        final GetScoreRequest request = new GetScoreRequest();
        request.setCallback(new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(EntityResponseBean<Integer> responseBean) {
                CountChangeNotifier.getInstance().onCountChanged(responseBean.data.intValue());
            }
        });
        request.execute();
    }
}
