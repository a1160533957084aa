/*
 * Search toolbar that wires an input box, a left icon that finishes the activity, and a clear
 * button from its inflated children. Searches go to a RefreshView callback. The IME search action
 * sends the typed text, or the hint when the box is empty, while the clear button sends an empty
 * string. A text watcher shows the clear button only while the box has text. Setting the callback
 * also opens the soft keyboard after a delay, and the bar's height is forced to its minimum height
 * plus top padding.
 */
package com.fenrevel.market.widget.toolbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.app.BaseActivity;
import com.fenrevel.market.bean.game.search.GameSearchHotKeywordBean;
import com.fenrevel.market.callback.search.RefreshView;
import com.fenrevel.market.util.HandlerUtils;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.prefs.ConfigManager;

import java.util.List;

public class ActionBarSearchLayout extends CustomToolbar {

    private final static long searchDelayMillis = 2000;

    private EditText inputEdit;
    private View clearView;
    private RefreshView searchListener;
    private int mIndex;
    protected TextView leftIconView;
    protected View inputMarginView;

    public ActionBarSearchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain children with each id looked up here, because the calls that
        // follow use the results without null checks.
        inputEdit = (EditText) findViewById(R.id.actionbar_search_layout_input);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions, or a search before any callback is set, return false and leave
                // default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchListener != null) {
                        searchListener.search(getSearchKeyword());
                        return true;
                    }
                }
                return false;
            }
        });
        // The hint starts as the configured hot word. getSearchKeyword falls back to it when
        // nothing is typed.
        inputEdit.setHint(ConfigManager.getInstance().getHotWord());
        leftIconView = (TextView) findViewById(R.id.actionbar_search_layout_input_left);
        leftIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.finishActivity(getContext());
            }
        });
        clearView = findViewById(R.id.actionbar_search_layout_clear);
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null) {
                    // The callback receives an empty keyword. This listener does not empty the box
                    // itself.
                    searchListener.search("");
                }
            }
        });
        inputMarginView = findViewById(R.id.actionbar_search_layout_input_margin);
        bindInputWatcher(clearView, inputEdit);
        // The clear button starts hidden and unclickable until the watcher sees text.
        setClearVisible(false);
    }

    @Override
    public void setMenuClickable(boolean isClickable) {
        // A clickable menu hides the left icon and shows a spacer in its place, and the opposite
        // otherwise. This override does not call super, so the base clickable field keeps its old
        // value.
        if (isClickable) {
            leftIconView.setVisibility(GONE);
            inputMarginView.setVisibility(VISIBLE);
        } else {
            leftIconView.setVisibility(VISIBLE);
            inputMarginView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at minimum height plus top padding, which includes the extra top padding
        // from CustomToolbar.onFinishInflate, and the parent's height spec is ignored. Example:
        // minimum 144 px and top padding 72 px give exactly 216 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    @Override
    public void setInputFocusable(boolean isFocusable) {
        inputEdit.setFocusable(isFocusable);
        // This also removes the clear button's background, whatever value is passed.
        clearView.setBackgroundDrawable(null);
    }

    @Override
    public void setOnInputClickListener(OnClickListener clickListener) {
        inputEdit.setOnClickListener(clickListener);
        // This replaces the clear button's empty-search listener from onFinishInflate, so both
        // views then report to this one listener.
        clearView.setOnClickListener(clickListener);
    }

    @Override
    public void setSearchCallback(RefreshView listener) {
        searchListener = listener;
        // The keyboard opens 150 ms later on the activity's handler, not right away.
        HandlerUtils.postDelayed(BaseActivity.getHandler(getContext()), new Runnable() {
            @Override
            public void run() {
                SoftInputManager.getInstance().showKeyboardImplicit(inputEdit);
            }
        }, 150);
    }

    @Override
    public void setKeyword(String keyword) {
        inputEdit.getText().clear();
        // setText fires the watcher, so the clear button follows the new keyword. The keyword must
        // not be null, since its length moves the cursor to the end.
        inputEdit.setText(keyword);
        inputEdit.setSelection(keyword.length());
    }

    protected void setClearVisible(boolean isVisible) {
        // INVISIBLE keeps the button's space in the layout while it is hidden.
        clearView.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        clearView.setClickable(isVisible);
    }

    /**
     * The arguments are used only to register the watcher. Visibility changes go through
     * setClearVisible, which acts on the clearView field, not on this clearView argument.
     */
    public void bindInputWatcher(final View clearView, final EditText inputEdit) {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setClearVisible(!TextUtils.isEmpty(s));
            }
        });
    }

    @Override
    public String getSearchKeyword() {
        String keyword = inputEdit.getText().toString();
        // An empty box falls back to the hint, so a search with nothing typed uses the configured
        // hot word.
        if (TextUtils.isEmpty(keyword)) {
            keyword = inputEdit.getHint().toString();
        }
        return keyword;
    }

    @Override
    public String getInputText() {
        // Unlike getSearchKeyword, this returns the raw text with no hint fallback, so the result
        // may be empty.
        String keyword = inputEdit.getText().toString();
        return keyword;
    }

    @Override
    public void setHotKeywords(List<GameSearchHotKeywordBean> list) {
    }

    /**
     * This no-op override means calls to Toolbar's navigation icon setter have no effect on this
     * bar.
     */
    @Override
    public void setNavigationIcon(@DrawableRes int resId) {

    }

    /**
     * Also a no-op, so navigation clicks are never delivered through Toolbar's navigation listener
     * here.
     */
    @Override
    public void setNavigationOnClickListener(@Nullable OnClickListener listener) {

    }
}
