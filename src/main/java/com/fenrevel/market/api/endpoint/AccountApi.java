/*
 * Holds account request paths as string constants: three login actions with no directory prefix,
 * and registration, password reset and SMS sending under register/.
 */
package com.fenrevel.market.api.endpoint;

/**
 * @Description: 账号API
 */
public class AccountApi {

    public static final String LOGIN_BY_PWD = "doLoginByPwd";
    public static final String LOGIN_BY_WECHAT = "doLoginByWechat";
    public static final String LOGIN_BY_QQ = "doLoginByQQ";

    public static final String REGISTER = "register/register";
    public static final String RESET_PASSWORD = "register/resetPassword";
    public static final String SEND_SMS = "register/sendRegisterSms";

}
