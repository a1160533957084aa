/*
 * Holds a login result (user ID, token, phone-binding flag and display name), filled from defaults
 * or from a JSON object.
 */
package com.fenrevel.market.bean.user;

import com.fenrevel.market.bean.BaseBean;

import org.json.JSONObject;

public class UserLoginBean extends BaseBean {
    public String userId = "";
    public String userToken = "";
    public int bindPhone = 0;
    public String displayName = "";

    public UserLoginBean() {
    }

    /**
     * optString and optInt do not throw on missing keys; they return an empty string or 0.
     */
    public UserLoginBean(JSONObject jsonObject) {
        this.userId = jsonObject.optString("userId");
        this.userToken = jsonObject.optString("userToken");
        this.bindPhone = jsonObject.optInt("bindPhone");
        this.displayName = jsonObject.optString("displayName");
    }
}
