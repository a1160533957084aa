package com.fenrevel.market.contract.login;

/**
 * 登录
 *
 */
public interface LoginFullView extends LoginTypeView, LoginResultView {

}
