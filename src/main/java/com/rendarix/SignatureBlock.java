/*
 * Declares static native methods whose bodies live outside Java; each takes request data or
 * strings and returns a string.
 */
package com.rendarix;

import android.content.Context;

import com.fenrevel.market.bean.request.RequestBean;

import okhttp3.FormBody;

public class SignatureBlock {
    public static native String makeToken(
            Context application,
            RequestBean requestBean,
            FormBody.Builder formBody,
            String nonce,
            String traceId,
            String currentDate
    );

    public static native String encode(byte[] bytes);

    public static native String getSignature(String controllerName);
}
