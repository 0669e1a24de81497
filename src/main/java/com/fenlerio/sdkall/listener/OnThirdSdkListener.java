/*
 * Lists the outcome callbacks a third-party SDK adapter reports through. Each operation has a
 * success method and a failure method that takes a message and an int code. Upgrade and currency
 * list also have a cancel case, and there is a separate login callback for the platform's own
 * account system.
 */
package com.fenlerio.sdkall.listener;

import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.LSPlatform;
import com.fenlerio.sdkall.entity.Session;

public interface OnThirdSdkListener {

    /**
     * sdk初始化
     * 成功
     * SDK初始化
     */
    void onInitSucces();

    /**
     * sdk初始化失败
     *
     * @param msg
     * @param code
     */
    void onInitFail(String msg, int code);

    /**
     * 登录成功
     */
    void onLoginSuccess(CallbackInfo callbackInfo);

    /**
     * 登录失败
     *
     * @param msg
     * @param code
     */
    void onLoginFail(String msg, int code);

    /**
     * 注销登陆的接口
     */
    void onLogoutSuccess();

    /**
     * 注销登陆失败的接口
     */
    void onLogoutFail(String msg, int code);

    /**
     * 支付成功
     */
    void onPaySuccess(String msg);

    /**
     * 支付失败
     *
     * @param msg
     * @param code
     */
    void onPayFail(String msg, int code);

    /**
     * 退出成功
     */
    void onExitSuccess();

    /**
     * 退出失败回调
     *
     * @param msg
     * @param code
     */
    void onExitFail(String msg, int code);


    /**
     * The upgrade outcomes carry no message or code, unlike the other failure callbacks.
     */
    void onUpgradeSuccess();

    void onUpgradeFail();

    void onUpgradeCancel();


    /**
     * Carries a Session and the LSPlatform, not the CallbackInfo that onLoginSuccess receives.
     */
    void onSelfPlatformLoginSuccess(Session session, LSPlatform platform);

    /**
     * On success the currency list arrives as one message string, and failure and cancel carry
     * nothing.
     */
    void onCurrencyListSuccess(String msg);

    void onCurrencyListFail();

    void onCurrencyListCancel();

}
