/*
 * Base for the app's fragments: it builds the presenter from the subclass's type argument,
 * connects it to this view and drives it through the fragment lifecycle. onCreate attaches the
 * presenter to the activity and loads the arguments. onCreateView inflates and binds the layout
 * once, then reuses it. onActivityCreated calls loadData (presenter.init) and then tries lazyLoad
 * (presenter.load), which runs only when the view exists and markReady has been called, in either
 * order. Messages and progress go through the dialog manager, and the static commit helpers fall
 * back to state-loss commits when a commit throws.
 */
package com.fenrevel.market.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.base2.BasePresenter;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.callback.common.ExchangeView;
import com.fenrevel.market.contract.BaseView;
import com.fenrevel.market.dialog.LoadingDialog;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.network.ParameterizedTypeImpl;
import com.fenrevel.market.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

import ken.android.binding.BinderRegistry;

/**
 * UI：基础层
 * Callback：Fragment基础层方法
 */
public abstract class BaseFragment<Presenter extends UploadPresenter> extends Fragment
        implements ExchangeView, BaseView {

    /**
     * Set in onAttach and null before it; used for inflation, dialogs and resources.
     */
    protected Activity activity = null;
    /**
     * Created in the constructor. It stays null if instantiation fails, because that exception is
     * swallowed.
     */
    protected Presenter presenter = null;
    /**
     * Kept across view re-creation so that onCreateView reuses the same view tree.
     */
    protected View mContentView = null;
    /**
     * Set only by markReady. Together with a non-null content view, it gates lazyLoad.
     */
    protected boolean viewReady = false;
    /**
     * Created with the fragment on the constructing thread's looper, then shared with the
     * presenter and with any FragmentDelegate.
     */
    protected Handler mHandler = new Handler();

    public BaseFragment() {
        // 根据泛型参数实例化Presenter
        ParameterizedTypeImpl.collectTypeArguments(getClass(), new ParameterizedTypeImpl.TypeCallback() {
            @Override
            public void onType(Type type) {
                try {
                    Class clazz = (Class) type;
                    Object obj = clazz.newInstance();
                    attachPresenter(obj);
                } catch (Exception e) {
                }
            }
        });
    }

    protected void attachPresenter(Object object) {
        // Other objects are ignored. An empty Bundle is set when there is none, so onCreate and
        // onNewIntent get a bundle from getArguments.
        if (object instanceof UploadPresenter) {
            presenter = (Presenter) object;
            presenter.setModel(this);
            if(getArguments() == null) {
                setArguments(new Bundle());
            }
            presenter.setHandler(mHandler);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BasePresenter)presenter).attach(getActivity());
        presenter.loadArguments(getArguments());
        setHasOptionsMenu(true);
        onPrepare();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On re-creation the cached view is detached from its old parent first, since a view can
        // have only one parent. Binding and initViews run only on the first inflation.
        if(mContentView != null) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if(parent != null) {
                parent.removeView(mContentView);
            }
        } else {
            mContentView = ViewUtils.inflateView(activity, getLayoutId());
            BinderRegistry.getInstance().bind(this, mContentView);
            initViews(mContentView);
        }
        return mContentView;
    }

    protected void initViews(View container) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs on every onActivityCreated; load runs only through lazyLoad.
        loadData();
        loadIfReady();
    }

    protected void loadData() {
        presenter.init();
    }

    private void loadIfReady() {
        if (mContentView != null && viewReady) {
            lazyLoad();
        }
    }

    /**
     * Only the first call sets the flag and tries to load. If the view is not inflated yet,
     * onActivityCreated performs the load later.
     */
    public void markReady() {
        if (!viewReady) {
            viewReady = true;
            loadIfReady();
        }
    }

    protected void lazyLoad() {
        presenter.load();
    }

    protected <TView extends View> TView findViewById(int id) {
        return mContentView.findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null) presenter.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Merges the intent's extras into the existing arguments, overwriting equal keys, and has the
     * presenter reload them. Exceptions are printed and swallowed.
     */
    public void onNewIntent(Intent intent) {
        try {
            if(intent != null && intent.getExtras() != null && getArguments() != null) {
                getArguments().putAll(intent.getExtras());
                if(presenter != null) {
                    presenter.loadArguments(getArguments());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Analytics page start and end are both tracked under getName(), so each subclass must
        // return a stable page name.
        MobclickAgent.onPageStart(getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        MobclickAgent.onPageEnd(getName());
    }

    @Override
    public void showEmptyToast() {
        showToast("");
    }

    @Override
    public void showToastById(int id) {
        showToast(activity.getResources().getString(id));
    }

    @Override
    public void showToast(String message) {
        DialogManager.getInstance().showMessageDialog(activity, message);
    }

    @Override
    public void openLogin() {
        DialogManager.getInstance().dismissByType(activity, LoadingDialog.class);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(int resId) {
        showLoadingMessage(getString(resId));
    }

    /**
     * Shows the loading dialog with the message.
     */
    @Override
    public void showLoadingMessage(String msg) {
        DialogManager.getInstance().showMessageDialog(activity, msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void dismissLoading() {
        DialogManager.getInstance().dismissByType(activity, LoadingDialog.class);
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEvent(int event, Object[] args) {

    }

    @Override
    public void onProgress(int event, float written) {
        // from is 0, so the formatted value is 0 divided by written. A written value of 0 or less
        // becomes 100, so the division never uses zero.
        showProgress(event, 0, written > 0 ? written : 100);
    }

    @Override
    public void showProgress(int event, float from, float to) {
        String msg;
        // Event 3 selects the archive download text, 1 the bitmap upload text, and any other value
        // the file upload text. Each shows from/to, e.g. 25 and 100 give 0.25.
        if(3 == event) {
            msg = getResources().getString(R.string.dlg_loading_archive_down_point, from/ to);
        } else if(1 == event){
            msg = getResources().getString(R.string.dlg_loading_upload_bitmap_point, from/ to);
        } else {
            msg = getResources().getString(R.string.dlg_loading_upload_file_point, from/ to);
        }
        showToast(msg);
    }

    @Override
    public void onRequestFailed(int event, String message) {
        // Any failed request closes all dialogs for this activity.
        DialogManager.getInstance().dismissAll(activity);
    }

    public void sendEvent(int event, Object... params) {
        ((BasePresenter)presenter).onPageEvent(event, params);
    }

    protected abstract String getName();

    protected int getLayoutId() {
        return R.layout.layout_frame;
    }

    protected void onPrepare() {}

    public void scrollToTop() {

    }

    /**
     * Falls back in steps: commit first, then commitAllowingStateLoss if that throws, then
     * commitNowAllowingStateLoss. A failure of the last step is ignored.
     */
    public static void commitSafely(FragmentTransaction ft) {
        try {
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
            commitAllowingStateLoss(ft);
        }
    }

    public static void commitAllowingStateLoss(FragmentTransaction ft) {
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            commitNowSafely(ft);
        }
    }

    public static void commitNowSafely(FragmentTransaction ft) {
        try {
            ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * False lets the host handle back; subclasses override it to consume the event.
     */
    public boolean onBackPressed() {
        return false;
    }
}
