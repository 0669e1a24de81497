/*
 * Adapts the Garnetix platform SDK to the shared AllMainRequest flow for init, login, payment, role
 * reporting, logout and activity lifecycle forwarding. Login runs as a chain: Garnetix fast login,
 * then a region and currency lookup, then a token check on the game server whose reply comes back
 * through loadData2 or loadEmptyData2. The region and currency found at login are kept in
 * inherited fields, and the currency is reused by every later payment. Payment also needs role
 * data stored by sdkRoleInfo, so a role must be reported before doThirdPay can reach Garnetix.
 * Lifecycle calls are forwarded only once init has succeeded.
 */
package com.fenlerio.sdkall.sdk.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenlerio.sdkall.constants.Constants;
import com.fenlerio.sdkall.entity.Args;
import com.fenlerio.sdkall.entity.CallbackInfo;
import com.fenlerio.sdkall.entity.ChargeResult;
import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.frame.AllMainRequest;
import com.fenlerio.sdkall.listener.OnThirdSdkListener;
import com.fenlerio.sdkall.response.LoginResponse;
import com.fenlerio.sdkall.response.Response;
import com.fenlerio.sdkall.utils.LogUtil;
import com.fenlerio.sdkall.utils.Utils;
import com.garnetix.engine.GarnetixPlatform;
import com.garnetix.entity.User;
import com.garnetix.event.PaymentEvent;
import com.garnetix.event.handler.AdditionalHandler;
import com.garnetix.event.handler.PaymentHandler;
import com.garnetix.event.handler.UserLoginHandler;
import com.garnetix.event.handler.UserLogoutHandler;
import com.garnetix.event.handler.UserUpgradeHandler;
import com.garnetix.manager.PaymentManager;
import com.garnetix.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Movga第三方sdk请求
 */
public class GarnetixRequest extends AllMainRequest {
    /**
     * Single shared instance created lazily by getInstance; the context passed on the first call
     * is the one kept for the life of the process.
     */
    private static GarnetixRequest instance;
    /**
     * Set only by sdkRoleInfo; doThirdPay refuses to pay while this is null, and payRequest reads
     * server id, role name and role id from it.
     */
    private RoleInfos roles;
    private String userId;
    private String userName;
    /**
     * Holds the JSON payload of the most recent token check, overwritten by checkToken on every
     * login.
     */
    private Args lastArgs = new Args();
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so posted
     * Garnetix callbacks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set only after Garnetix reports init code 0; onStart and onResume check it before touching the
     * platform.
     */
    private boolean isGarnetixInit = false;

    private GarnetixRequest(Context activity) {
        super(activity);
    }

    /**
     * Later calls return the existing instance and ignore their argument, so a new Activity passed
     * here does not replace mCtx.
     */
    public static GarnetixRequest getInstance(Context activity) {
        LogUtil.log("------- GarnetixRequest getInstance -------");
        if (instance == null) {
            instance = new GarnetixRequest(activity);
        }
        return instance;
    }

    @Override
    public void doThirdInit(final OnThirdSdkListener onThirdSdkListener) {
        LogUtil.log("------- GarnetixRequest init --------");
        GarnetixPlatform.init(mCtx, new GarnetixPlatform.PlatformInitCompleteCallback() {
            @Override
            public void onPlatformInitComplete(int code) {
                // Garnetix reports success as code 0; any other value is treated as failure with code
                // -1.
                if (code == 0) {
                    // The success path is moved to the main looper before the flag is set and the
                    // listener is told, while the failure path reports from whatever thread Garnetix
                    // calls back on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            isGarnetixInit = true;
                            LogUtil.log("GarnetixSDK Init success.");
                            getTargetsdkListener().onInitSucces();
                        }
                    });

                } else {
                    LogUtil.log("GarnetixSDK Init Failed.");
                    getTargetsdkListener().onInitFail("初始化失败", -1);
                }

            }
        });
    }

    @Override
    public void doThirdLogin(OnThirdSdkListener onThirdSdkListener) {
        GarnetixPlatform.getInstance(mCtx).getUserManager().requestFast((Activity) mCtx, new UserLoginHandler() {
            @Override
            public void onLoginSuccess(final User user) {
                LogUtil.log("loginSuccess: userId=" + user.getUserId());
                // Work is posted to the handler so the dialog and the follow-up request start on
                // the handler's thread rather than on the SDK callback thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The verification dialog stays up until a server reply reaches loadData2
                        // or loadEmptyData2, which both hide it, or the lookup is cancelled.
                        showDialog(mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_verification")));
                        LogUtil.log("------- GarnetixRequest getCurrencyList --------");
                        // A second request fetches region and currency before the token check, so
                        // the check can include the country.
                        GarnetixPlatform.getInstance(mCtx).getAdditionalManager().requestAdditional((Activity) mCtx, new AdditionalHandler() {
                            @Override
                            public void onCancel() {
                                // On cancel no user data is stored and no token check is made: the
                                // verification dialog goes and the login ends as cancelled.
                                getTargetsdkListener().onCurrencyListCancel();
                                hideDialog();
                                getTargetsdkListener().onLoginFail("登录返回", -2);
                            }

                            @Override
                            public void getAdditionalSuccess(String region_Currency) {
                                LogUtil.log("————getAdditionalSuccess————");
                                getTargetsdkListener().onCurrencyListSuccess(region_Currency);
                                // Region is parsed first because getJsonStr, called through
                                // checkToken below, puts mRegion into the payload as "country".
                                mRegion = parseRegion(region_Currency);
                                mCurrency = parseCurrency(region_Currency);
                                LogUtil.log("————sdk返回的————" + mRegion + "," + mCurrency);
                                userId = user.getUserId();
                                userName = user.getDisplayName();
                                checkToken(user, Utils.getAndroidId(mCtx), Utils.getIMEI(mCtx));
                            }

                            @Override
                            public void getAdditionalFailed() {
                                LogUtil.log("————getAdditionalFailed————");
                                getTargetsdkListener().onCurrencyListFail();
                                // With the lookup failed the currency falls back to EUR, while
                                // mRegion keeps whatever value it already held.
                                mCurrency = "EUR";
                                userId = user.getUserId();
                                userName = user.getDisplayName();
                                checkToken(user, Utils.getAndroidId(mCtx), Utils.getIMEI(mCtx));
                            }
                        });
                    }
                });

            }

            @Override
            public void onUserCancel() {
                LogUtil.log("loginCancel");
                getTargetsdkListener().onLoginFail("登录返回", -2);
            }

            @Override
            public void onLoginFailed() {
                LogUtil.log("loginFailed");
                getTargetsdkListener().onLoginFail("登录失败", -1);
            }
        });

    }

    /**
     * Builds the token payload, keeps a copy of its string in lastArgs, then hands it to
     * checkTokenByServer, whose reply arrives in loadData2 or loadEmptyData2.
     */
    private void checkToken(User user, String uuid, String deviceid) {

        Args args = new Args();
        args.args = getJsonStr(user, uuid, deviceid);
        lastArgs.args = args.args;
        checkTokenByServer(args);
    }


    /**
     * Returns an empty string if any put fails. Under Android's org.json a null value removes the
     * key, so a null mRegion leaves "country" out of the payload.
     */
    private String getJsonStr(User user, String uuid, String deviceid) {
        JSONObject json = new JSONObject();
        String jsonStr = "";
        try {
            json.put("country", mRegion);
            json.put("uid", user.getUserId());
            json.put("token", user.getToken());
            json.put("uuid", uuid);
            json.put("deviceid", deviceid);
            jsonStr = json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    @Override
    public void loadEmptyData2(int what, Response response) {
        hideDialog();
        LogUtil.log("----------- GarnetixRequest loadEmptyData2 -----------");
        LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMsg() + " | what:" + what);
        getTargetsdkListener().onLoginFail(response.getMsg(), response.getCode());
    }

    @Override
    public void loadData2(int what, Response response) {
        hideDialog();
        LogUtil.log("----------- GarnetixRequest loadData2 -----------");
        LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMsg() + " | what:" + what);
        // The reply is assumed to be a LoginResponse, and the cast fails for any other Response
        // type.
        CallbackInfo callbackInfo = ((LoginResponse) response).getData();
        LogUtil.log(callbackInfo.toString());
        if (response.getCode() == 1) {
            // The platform id from getTargetPlatgormId, always "1", is stamped on the callback
            // info before the caller sees it.
            callbackInfo.platform_id = getTargetPlatgormId();
            getTargetsdkListener().onLoginSuccess(callbackInfo);
        } else {
            getTargetsdkListener().onLoginFail(response.getMsg(), response.getCode());
        }
    }


    @Override
    public void doThirdPay(LSPayInfo payInfo, ChargeResult result, OnThirdSdkListener onThirdSdkListener) {
        LogUtil.log("------- GarnetixRequest pay --------");
        // With no role reported yet the user gets a toast and the method returns without calling
        // any listener.
        if (roles == null) {
            Toast.makeText(mCtx, mCtx.getString(Constants.getIdByName(mCtx, "string", "myx_please")), Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.log("currency: " + mCurrency);
        payRequest(payInfo, result, mCurrency);
    }

    @Override
    public String getSDKVersionName() {
        return "1.1.0";
    }

    // 解析sdk返回的json中的地区
    private String parseRegion(String json) {
        // Returns null when the JSON cannot be parsed, has no "real_region" key, or holds an empty
        // string.
        String region = null;
        try {
            JSONObject jsonobj = new JSONObject(json);
            region = (String) jsonobj.get("real_region");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(region)) {
            return null;
        } else {
            return region;
        }
    }


    // 解析sdk返回的json中的币种
    private String parseCurrency(String json) {
        // "EUR" is the default. For input without a "currency" key, get throws JSONException, the
        // catch leaves currency as "EUR", and "EUR" is returned.
        String currency = "EUR";
        try {
            JSONObject jsonobj = new JSONObject(json);
            currency = (String) jsonobj.get("currency");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty string counts as missing, so {"currency":""} also yields "EUR".
        if (TextUtils.isEmpty(currency)) {
            return "EUR";
        } else {
            return currency;
        }

    }


    /**
     * Precondition: roles is non-null, which doThirdPay checks before calling.
     */
    private void payRequest(LSPayInfo payInfo, ChargeResult result, String currency) {
        PaymentManager.PaymentRequest paymentRequest = new PaymentManager.PaymentRequest();
        paymentRequest.setProductId(payInfo.getCpProductId());
        // 商品标题
        paymentRequest.setProductName(payInfo.getProductName());
        // 支付的金额
        paymentRequest.setAmount(Float.parseFloat(payInfo.getMoney()));
        // 游戏购买的道具的数量
        paymentRequest.setGameCoinAmount(1.0F);
        // 对应的币种
        paymentRequest.setCurrency(currency);
        // 游戏的服务器id
        paymentRequest.setServerId(roles.getServerId());
        // 游戏的角色名字
        paymentRequest.setGameUsername(roles.getRoleName());
        // 游戏的角色id
        paymentRequest.setGameUserId(roles.getRoleId());
        // 游戏方自用的订单号
        paymentRequest.setGameExtra(result.getOrder_number());

        // Each outcome maps to its own failure code: -36 failed, -37 cancelled, -38 token
        // unavailable, -39 server error; success passes the Garnetix order id.
        GarnetixPlatform.getInstance(mCtx).getPaymentManager().requestPay((Activity) mCtx, paymentRequest, new PaymentHandler() {
            @Override
            public void onPaymentSuccess(PaymentEvent paymentEvent) {
                LogUtil.log("Payment Success , orderId : " + paymentEvent.getOrderId());
                getTargetsdkListener().onPaySuccess(paymentEvent.getOrderId());
            }

            @Override
            public void onUserCancel() {
                LogUtil.log("User Cancel Payment.");
                getTargetsdkListener().onPayFail("支付返回", -37);
            }

            @Override
            public void onPaymentFailed() {
                LogUtil.log("Payment Failed.");
                getTargetsdkListener().onPayFail("支付失败", -36);
            }

            @Override
            public void onUserTokenUnavailable() {
                LogUtil.log("The token of user is unavailable.");
                getTargetsdkListener().onPayFail("onUserTokenUnavailable", -38);
            }

            @Override
            public void onServerError() {
                LogUtil.log("Payment Failed Cause Server Error.");
                getTargetsdkListener().onPayFail("onServerError", -39);
            }


            @Override
            public void onTPPFinish() {

            }
        });
    }

    @Override
    public void upgradeUser() {
        LogUtil.log("------- GarnetixRequest upgradeUser --------");
        GarnetixPlatform.getInstance(mCtx).getUserManager().requestUpgrade((Activity) mCtx, new UserUpgradeHandler() {
            @Override
            public void onUpgradeSuccess(User user) {
                // Only the success path is posted to the handler; cancel and failure report
                // directly on the Garnetix callback thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getTargetsdkListener().onUpgradeSuccess();
                    }
                });
            }

            @Override
            public void onUserCancel() {
                getTargetsdkListener().onUpgradeCancel();
            }

            @Override
            public void onUpgradeFailed() {
                getTargetsdkListener().onUpgradeFail();
            }
        });
    }

    @Override
    public void TrackCommonEvent(String eventName) {
        LogUtil.log("------- GarnetixRequest TrackCommonEvent --------" + eventName);
        // Forwards the event name to Garnetix with a null third argument.
        GarnetixPlatform.getInstance(mCtx).getAdditionalManager().TrackCommonEvent((Activity) mCtx,eventName,null);

    }


    @Override
    public void setcurrentmCtx(Activity currentActivity) {

    }

    @Override
    public void getCurrencyList() {
        // Asks Garnetix for the region and currency, reported through the same callbacks as at login.
        GarnetixPlatform.getInstance(mCtx).getAdditionalManager().requestAdditional((Activity) mCtx, new AdditionalHandler() {
            @Override
            public void onCancel() {
                getTargetsdkListener().onCurrencyListCancel();
            }

            @Override
            public void getAdditionalSuccess(String region_Currency) {
                getTargetsdkListener().onCurrencyListSuccess(region_Currency);
            }

            @Override
            public void getAdditionalFailed() {
                getTargetsdkListener().onCurrencyListFail();
            }
        });
    }


    @Override
    public void sdkRoleInfo(RoleInfos roleInfos) {
        // A null argument is ignored and the previously stored roles are kept.
        if (roleInfos == null)
            return;
        // Stored before super runs, so payment can use this role even if the parent call fails.
        this.roles = roleInfos;
        super.sdkRoleInfo(roleInfos);
        switch (roleInfos.getInfoType()) {
            case 0:
                break;
            // Type 1 sends VIP level and role level to Garnetix's check3zf; types 0 and 2 only store
            // the role.
            case 1:
                LogUtil.log("sdkRoleInfo 1");
                Map<String, String> info = new HashMap<>();
                info.put("vip_level", roleInfos.getVip());
                info.put("role_level", roleInfos.getRoleLevel());
                GarnetixPlatform.getInstance(mCtx).GetTPPManager().check3zf((Activity) mCtx, info);
                break;
            case 2:
                break;
            default:
                LogUtil.log("The InfoType is null");
                break;

        }
    }

    @Override
    public void doThirdNewRole(RoleInfos roleInfos) {
        LogUtil.log("--------- GarnetixRequest newRole --------");
        // Binds server id, role name and role id to the Garnetix user; doThirdSaveRole sends the same
        // three fields.
        GarnetixPlatform.getInstance(mCtx).getUserManager().bindGameUserInfo(new UserManager.GameUserInfo()
                .setServerId(roleInfos.getServerId())
                .setUsername(roleInfos.getRoleName())
                .setUserId(roleInfos.getRoleId()));
    }

    @Override
    public void doThirdSaveRole(RoleInfos roleInfos) {
        LogUtil.log("--------- GarnetixRequest saveRole --------");
        GarnetixPlatform.getInstance(mCtx).getUserManager().bindGameUserInfo(new UserManager.GameUserInfo()
                .setServerId(roleInfos.getServerId())
                .setUsername(roleInfos.getRoleName())
                .setUserId(roleInfos.getRoleId()));
    }

    @Override
    public void doThirdLogout(OnThirdSdkListener onThirdSdkListener) {
        LogUtil.log("------- GarnetixRequest logout --------");
        // Only success is posted to the handler; the not-logged-in case reports -1 directly.
        GarnetixPlatform.getInstance(mCtx).getUserManager().requestLogout(new UserLogoutHandler() {
            @Override
            public void onLogoutSuccess(User user) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getTargetsdkListener().onLogoutSuccess();
                    }
                });
            }

            @Override
            public void onUserNotLogin() {
                getTargetsdkListener().onLogoutFail("onUserNotLogin", -1);
            }
        });
    }

    @Override
    public void doThirdExit(OnThirdSdkListener onThirdSdkListener) {
        LogUtil.log("------- GarnetixRequest exit --------");
        // Exit succeeds at once with no Garnetix call, and it uses the passed listener rather than
        // getTargetsdkListener.
        onThirdSdkListener.onExitSuccess();
    }

    @Override
    public void sdkSwitchUser() {

        // Switching user is reported as a logout success without calling Garnetix.
        getTargetsdkListener().onLogoutSuccess();
    }


    @Override
    public String getTargetPlatgormId() {
        // This id is copied into every successful login's callback info by loadData2.
        return "1";
    }

    @Override
    public boolean isexitbyExitView() {
        return false;
    }

    @Override
    public void showFlaot(Activity activity) {

    }

    @Override
    public void hideFlaot(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {
        // Skipped until init succeeds, so an early onStart before init completes is not forwarded.
        if (isGarnetixInit)
            GarnetixPlatform.getInstance(activity).onActivityStart();
    }

    @Override
    public void onReStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        if (isGarnetixInit)
            GarnetixPlatform.getInstance(activity).onActivityResume();
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        // Unlike onStart and onResume this does not check isGarnetixInit; it only skips the call when
        // getInstance returns null.
        GarnetixPlatform platform = GarnetixPlatform.getInstance(activity);
        if (platform != null) {
            platform.onActivityStop();
        }
    }

    @Override
    public void sdkDestroy() {
        // The Garnetix platform is released before the parent's teardown runs.
        GarnetixPlatform.release();
        super.sdkDestroy();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwarded to Garnetix every time, with no init check, so its own screens receive their
        // results.
        GarnetixPlatform.getInstance(activity).onActivityResult(requestCode, resultCode, data);
    }

}
