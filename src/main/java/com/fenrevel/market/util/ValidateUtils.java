package com.fenrevel.market.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ValidateUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * QQ number: 5 to 11 digits, not starting with 0.
     */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,10}$");

    public static boolean isQqNumber(String qq) {
        return !TextUtils.isEmpty(qq) && QQ.matcher(qq).matches();
    }
}
