/*
 * Phone field that regroups digits with spaces after every edit: the first three, the next four,
 * then the rest, so 13812345678 shows as 138 1234 5678. The length limit of 13 fits eleven digits
 * plus two spaces. getPhone strips the spaces again for use.
 */
package com.fenrevel.market.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

public class PhoneInputView extends BaseInputView {

    public PhoneInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_phone, 0, 0, 0);
        setFilters(new InputFilter[]{(new InputFilter.LengthFilter(13))});
        setInputType(InputType.TYPE_CLASS_PHONE);
        setHint(R.string.hint_input_phone);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            return;
        }
        String content = s.toString();
        content = content.replace(" ", "");
        // The replace below fires afterTextChanged again; that second pass matches lastText and
        // takes the else branch, which ends the recursion. Trace for 13812345678: the builder gets
        // " 5678", then " 1234 5678", then "138 1234 5678".
        if (!s.toString().equalsIgnoreCase(lastText)) {
            StringBuilder builder = new StringBuilder();
            if (content.length() > 7) {
                builder.append(content.substring(7));
                builder.insert(0, " ");
                content = content.substring(0, 7);
            }
            if (content.length() > 3) {
                builder.insert(0, content.substring(3, content.length()));
                builder.insert(0, " ");
                content = content.substring(0, 3);
            }
            builder.insert(0, content.subSequence(0, content.length()));
            lastText = builder.toString();
            s.replace(0, s.length(), builder.toString());
        } else {
            // The view is marked selected when the digits do not start with 1.
            boolean isSelect = !content.startsWith("1");
            setSelected(isSelect);
        }

    }

    public String getPhone() {
        return getText().toString().replace(" ", "");
    }
}
