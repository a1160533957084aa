/*
 * Base for praise ("like") toggles. It stores a praised flag per user and item in a private
 * SharedPreferences file named by getFileName. bindPraise wires a TextView and PraiseBean so a
 * click calls the subclass's submitPraise. The subclass later calls onResult, which the registry
 * routes by item id to the listener bindPraise registered. That listener updates the count, the
 * selection state and the stored flag.
 */
package com.fenrevel.market.n.c.praise;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.PraiseBean;
import com.fenrevel.market.callback.StringBooleanListener;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.user.account.UserManager;

public abstract class PraiseHelper extends ListenerRegistry<StringBooleanListener> implements StringBooleanListener {
  /**
   * Set by attachApplication during construction and used by subclasses to bind requests.
   */
  protected Application mApplication = null;
  protected SharedPreferences sharedPreferences = null;

  /**
   * Runs attachApplication, and therefore getFileName, before subclass constructors, so
   * getFileName must not read subclass fields.
   */
  protected PraiseHelper() {
    attachApplication(BoxApplication.instance);
  }

  protected void attachApplication(Application application) {
    mApplication = application;
    sharedPreferences = mApplication.getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
  }

  @Override
  public void onResult(String key, boolean isPraise) {
    // Keyed dispatch under the item id, so only listeners bound to that id by bindPraise are meant
    // to react.
    invokeForKey(key, new Object() {
    }.getClass().getEnclosingMethod(), key, isPraise);
  }

  public void bindPraise(final TextView textView, final PraiseBean bean) {
    bindPraise(textView, bean, false);
  }

  /**
   * Rebinding the same bean reuses its stored listener rather than building a new one.
   * bean.textView is overwritten first, so that listener writes to the newest view.
   */
  public void bindPraise(final TextView textView, final PraiseBean bean, final boolean isForcePraise) {
    final String key = String.valueOf(bean.id);
    final boolean isPraised = isPraised(key);
    StringBooleanListener listener = bean.mListener;
    bean.textView = textView;
    if (listener == null) {
      listener = new StringBooleanListener() {
        @Override
        public void onResult(String key1, boolean isPraise) {
          // The match is case-insensitive. For example, with a count of 5, onResult(key, true)
          // selects the view, sets the count to 6, saves the flag and shows "6".
          if (key1.equalsIgnoreCase(key)) {
            bean.textView.setSelected(isPraise);
            if (isPraise) {
              bean.praiseCount++;
              savePraised(key1);
            } else {
              bean.praiseCount--;
              clearPraised(key1);
            }
            bean.textView.setText(String.valueOf(bean.praiseCount));
          }
        }
      };
      bean.mListener = listener;
    }
    // Registers the listener under this id against the Activity unwrapped from the view's context.
    bindToContext(ViewUtils.unwrapActivity(textView.getContext()), key, listener);
    bean.textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BoxApplication.instance.runIfPermitted(new Runnable() {
          @Override
          public void run() {
            // The praised state is re-read at click time. An already-praised item submits nothing
            // unless isForcePraise is set, in which case submitPraise receives true as its cancel
            // flag.
            if (!isPraised(key) || isForcePraise) {
              submitPraise(key, isPraised(key));
            }
          }
        }, true);
      }
    });
    // This sets the initial display from the state read at bind time. Later changes come only
    // through the listener.
    textView.setSelected(isPraised);
    textView.setText(String.valueOf(bean.praiseCount));
  }

  private boolean isPraised(String id) {
    // A logged-out user is always treated as not having praised anything, whatever is stored.
    return UserManager.getInstance().isLoggedIn() ? sharedPreferences.getBoolean(praiseKey(id), false) : false;
  }

  private void savePraised(String id) {
    // commit writes synchronously, while clearPraised below uses apply, which writes in the
    // background.
    sharedPreferences.edit()
            .putBoolean(praiseKey(id), true)
            .commit();
  }

  private void clearPraised(String id) {
    sharedPreferences.edit()
            .remove(praiseKey(id))
            .apply();
  }

  private String praiseKey(String id) {
    // Scopes flags per user. For example, user id "42" and item "7" give the key "42_7".
    return UserManager.getInstance().getUserId() + "_" + id;
  }

  /**
   * Subclasses receive the current praised state as isCancel and must call onResult on success for
   * the view to update.
   */
  protected abstract void submitPraise(String key, boolean isCancel);

  protected abstract String getFileName();
}
