/*
 * Drives the store goods screen. load runs a combined store data task that can supply the goods
 * list, exchange messages, the user's points and a shipping address, while loadPage fetches goods
 * pages by number through listCallback. Ordering work goes to a StoreOrderHelper that is kept on
 * the same activity and view as this presenter. onUpload shows locally built sample goods and a
 * fixed message instead of server data.
 */
package com.fenrevel.market.store;

import android.app.Activity;
import android.text.TextUtils;

import com.fenrevel.market.bean.data.StoreDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.store.StoreGoodsItemBean;
import com.fenrevel.market.bean.user.UserAddressInfo;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.api.store.GetGoodsListRequest;
import com.fenrevel.market.page.StoreDataTask;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.user.account.AddressManager;
import com.fenrevel.market.presenter.store.StoreGoodsView;

public class StoreGoodsPresenter extends ListPresenter<StoreGoodsView, StoreGoodsItemBean> {
    /**
     * The helper needs the same activity and view as this presenter; attach and setModel forward
     * both to it.
     */
    StoreOrderHelper delegate = new StoreOrderHelper();

    @Override
    protected boolean needsUpload() {
        return false;
    }

    @Override
    public boolean isTitleLinear() {
        return false;
    }

    @Override
    public void load() {
        // Replaces the default load with the combined task. With true, onSuccess also shows the
        // exchange messages and delivers the goods list.
        loadStoreData(true);
    }


    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        // super.attach runs first, then the helper gets the same activity.
        delegate.attach(activity);
    }

    @Override
    public void setModel(StoreGoodsView storeGoodsView) {
        super.setModel(storeGoodsView);

        delegate.setModel(storeGoodsView);
    }

    public void loadStoreData(final boolean withExchange) {
        StoreDataTask task = new StoreDataTask();
        task.setWithExchange(withExchange);
        sendRequest(task, new ResponseCallback<StoreDataBean>() {
            @Override
            public void onFailure(EntityResponseBean<StoreDataBean> bean) {
                super.onFailure(bean);
                // The list is told of the failure with a new empty bean, not with the task's own
                // response.
                listCallback.onFailure(new EntityResponseBean.Builder().build());
            }

            @Override
            public void onSuccess(EntityResponseBean<StoreDataBean> bean) {
                super.onSuccess(bean);

                if (withExchange) {
                    // Messages are joined into one string with three tab characters between them;
                    // for example, two messages a and b become a, three tabs, then b.
                    model.showMessage(TextUtils.join("\t\t\t", bean.data.mExchangeMsgResponseBean.data));
                    // With withExchange false the list is not updated, and only points and address
                    // are refreshed.
                    listCallback.onSuccess(bean.data.mStoreGoodsItemResponseBean);
                }

                // A missing score response shows 0 points.
                if (bean.data.mUserScoreResponseBean == null) {
                    model.setPoints(0);
                } else {
                    model.setPoints(bean.data.mUserScoreResponseBean.data);
                }

                // fall back to the locally stored address when the server sends none
                UserAddressInfo address = null;
                if (bean.data.mUserAddressInfoResponseBean != null)
                    address = bean.data.mUserAddressInfoResponseBean.data;
                else
                    address = AddressManager.getInstance().getAddress();

                // When neither the server nor AddressManager has an address, neither
                // AddressManager nor the view is updated.
                if (address != null) {
                    // The address is stored in AddressManager before the view hears of it, so both
                    // hold the same selection.
                    AddressManager.getInstance().onAddressSelected(address);
                    model.onAddressSelected(address);
                }
            }
        });
    }

    @Override
    protected void loadPage(int page) {
        // Each page is a separate goods-list request that reports to the shared listCallback.
        GetGoodsListRequest request = new GetGoodsListRequest();
        request.setPage(page);
        sendRequest(request, listCallback);
    }

    @Override
    protected void onUpload() {
        // Sample goods are delivered first, then a fixed message is shown through showMessage.
        listCallback.onSuccess(new EntityResponseBean.Builder()
                .setList(StoreGoodsItemBean.buildGiftItemBean())
                .build());//模拟数据


        model.showMessage("皮查伊表示：“任何时候输入一个关键词，谷歌就会从我们的索引中抓取并储存高达几十亿个网页的信息内容，然后我们会根据超过200个检索点，比如关联性、新鲜度、流行度和人们如何使用的规律，将该关键词和网页进行匹配，再把排名高的网页内容放在搜索结果前面。基于这个运算模式，我们能够根据问题，提供最优的搜索结果。然后，我们会聘用一些外部人员对我们的搜索结果进行评估，他们会根据客观的标准给出评判。这就是我们如何保证谷歌的搜索引擎是有效的方法。”\n" +
                "洛夫格伦对该回答并不满意，随后尖锐地发问“所以没有一些小人躲在帘子后面，决定什么内容适合出现吗？”\n" +
                "皮查伊回答：“搜索是一个大规模的运算过程，我们也不会人为干扰任何搜索结果。”\n" +
                "今年年中就有外媒报道，在谷歌搜索“蠢货”，就会出现特朗普的照片。美国科技网站The Verge报道，这缘于外部原因对谷歌搜索结果的干扰，也被叫做谷歌轰炸“Google bombing”。谷歌轰炸是指通过一些外部手段，骗过搜索引擎，将不相关的内容排在搜索结果前列，通常出现在政治和商业宣传中。");
    }

    public void onGoodsSelected(StoreGoodsItemBean model) {
        // Inside this method the parameter named model hides the presenter's view field. The goods
        // id is passed as a string, with false, to startExchange.
        delegate.startExchange(String.valueOf(model.id), false);
    }

    public void saveAddress(UserAddressInfo address, String giftItemBeanId) {
        // Checking the address is left to the order helper, which also receives the goods id.
        delegate.checkAddress(address, giftItemBeanId);
    }
}
