/*
 * Lists the same operations as ISdkInterface, from currency list and init through payment, exit
 * and the loadData hooks, in a separate type. One difference is that it has no onReStart hook, so
 * an implementer of both must supply onReStart only for ISdkInterface.
 */
package com.fenlerio.sdkall.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.fenlerio.sdkall.entity.LSPayInfo;
import com.fenlerio.sdkall.entity.RoleInfos;
import com.fenlerio.sdkall.entity.SdkInitInfo;
import com.fenlerio.sdkall.listener.SDKListener;
import com.fenlerio.sdkall.response.Response;

public interface ISdkOpenInterface {

    public abstract void getCurrencyList();

    public abstract String getGameAppId();

    /**
     * The final modifiers on these parameters do not bind implementations, which may declare them
     * either way.
     */
    public abstract void init(final SdkInitInfo sdkInitInfo, final SDKListener listener);

    public abstract void login();

    public abstract void logout();

    public abstract void sdkRoleInfo(RoleInfos roleinfos);

    public abstract void pay(LSPayInfo payInfo);

    public abstract void sdkExit();

    public abstract void sdkDestroy();

    public abstract void sdkSwitchUser();

    public abstract void upgradeUser();

    public void setcurrentmCtx(Activity activity);

    public void TrackCommonEvent(String event);

    /**
     * Only start, stop, pause and resume are forwarded here, with no restart hook.
     */
    public abstract void onStart(Activity app);

    public abstract void onStop(Activity app);

    public abstract void onPause(Activity app);

    public abstract void onResume(Activity app);

    /**
     * Takes the int request type together with the parsed Response, in the same Data and EmptyData
     * pairs as ISdkInterface.
     */
    public abstract void loadData(int type, Response response);

    public abstract void loadEmptyData(int type, Response response);

    public abstract void loadData2(int type, Response response);

    public abstract void loadEmptyData2(int type, Response response);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Activity activity, Intent intent);

}
