/*
 * Comment text box that keeps image spans and reworks the others after every edit. onTextChanged
 * records where the edit happened, and afterTextChanged removes every CharacterStyle span except
 * CenteredImageSpan, then passes that start and count to EmojiManager.addEmojiSpans.
 * onSelectionChanged pushes the cursor out of any span's interior. getTrimmedText returns the
 * trimmed content, and either invokes the stored touch listener or shows a toast when only
 * whitespace was typed.
 */
package com.fenrevel.market.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenrevel.market.text.CenteredImageSpan;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.helper2.EmojiManager;

public class CommentInputView extends AppCompatEditText implements TextWatcher {

    @SuppressLint("NewApi")
    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered in the constructor, so the watcher stays on whether or not the view is
        // attached.
        addTextChangedListener(this);
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void insertText(String text) {
        // With no selection, start equals end and the text is inserted at the cursor; otherwise
        // the selected text is replaced.
        getEditableText().replace(getSelectionStart(), getSelectionEnd(), text);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable text = super.getEditableText();
        CharacterStyle[] styles = text.getSpans(0, text.length(), CharacterStyle.class);
        int newSelStart = selStart;
        int newSelEnd = selEnd;

        // 光标不能落在样式区间内部，移到较近的一端
        for (int i = 0; i < styles.length; i++) {
            CharacterStyle characterStyle = styles[i];

            int spanStart = text.getSpanStart(characterStyle);
            int spanEnd = text.getSpanEnd(characterStyle);
            // tempIndex is the span's midpoint. For a span over 4..10 it is 7: a cursor at 8 moves
            // to 10, a cursor at 7 moves to 4, and a cursor at exactly 4 or 10 stays because both
            // comparisons are strict.
            int tempIndex = spanStart + (spanEnd - spanStart) / 2;
            if (newSelStart < spanEnd && newSelStart > spanStart) {
                if (newSelStart > tempIndex) {
                    newSelStart = spanEnd;
                } else {
                    newSelStart = spanStart;
                }
            }

            if (newSelEnd < spanEnd && newSelEnd > spanStart) {
                if (newSelEnd > tempIndex) {
                    newSelEnd = spanEnd;
                } else {
                    newSelEnd = spanStart;
                }
            }
        }

        // setSelection triggers onSelectionChanged again; calling it only on a change means the
        // second pass finds nothing to move and stops.
        if (newSelStart != selStart || newSelEnd != selEnd) {
            setSelection(newSelStart, newSelEnd);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * mStart and mCount carry the edited range from onTextChanged to afterTextChanged, which runs
     * after it for the same edit.
     */
    private int mStart;
    private int mCount;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mStart = start;
        mCount = count;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int start = mStart;
        int count = mCount;
        Editable text = getEditableText();
        // Spans over the whole text are scanned, not just the edited range.
        CharacterStyle[] spans = text.getSpans(0, text.length(), CharacterStyle.class);
        for (int i = 0; i < spans.length; i++) {
            CharacterStyle characterStyle = spans[i];
            if (!(characterStyle instanceof CenteredImageSpan)) {
                editable.removeSpan(characterStyle);
            }
        }
        EmojiManager.getInstance().addEmojiSpans(editable, start, count, false);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Kept so getTrimmedText can call the same listener directly.
        this.mOnTouchListener = l;
        super.setOnTouchListener(l);
    }

    private void removeStaleSpan(Editable text, CharacterStyle span, String newText) {
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        // A span no longer in the text reports -1 and is skipped. For a span over 3..7 and newText
        // "abc", 4 differs from 3, so those four characters are deleted.
        if (start > -1 && end > start && end - start != newText.length()) {
            text.delete(start, end);
        }
    }

    /**
     * 获取去除前后空格的内容
     */
    public String getTrimmedText(String str) {
        Editable text = getEditableText();
        String temp = new StringBuffer(text.toString()).toString();
        temp = temp.trim();
        // canCommit is true when at least one non-whitespace character remains.
        boolean canCommit = !TextUtils.isEmpty(temp);
        if (canCommit) {
            if (mOnTouchListener != null) {
                // The listener is called with a null MotionEvent, so it must not read the event.
                mOnTouchListener.onTouch(this, null);
            }
        } else {
            ToastHelper.getInstance().showLongToast(str);
        }
        return temp;
    }


    /**
     * The listener last passed to setOnTouchListener; null until one is set.
     */
    private OnTouchListener mOnTouchListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
