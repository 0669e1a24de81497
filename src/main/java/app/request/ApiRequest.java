/*
 * Base for API calls. The constructor adds the common app, language, channel and version
 * parameters. It also installs a `RetryResponseHandler` as the real HTTP callback. Handlers that
 * callers set are stored as `realResponse` and reached through that proxy. On the first connect,
 * `onConnectStart` adds the device udid and folds all parameters into one value under
 * `POST_DATA_KEY`. The loading dialog is shown and hidden around each connection.
 */
package app.request;

import app.login.impl.UserInfoStore;
import app.log.LogWriter;
import app.ui.AppContextHolder;

import com.garnetix.network.Response;
import com.garnetix.utils.GarnetixString;

/**
 * API类请求：
 * 获取/提交数据
 *
 *
 */
public class ApiRequest extends HttpRequest
{
    public static final String TAG = "sdkrequest";

    /**
     * All parameters are sent as a single entry under this key once `onConnectStart` has run.
     */
    public String POST_DATA_KEY = "a";

    public Response realResponse;
    /**
     * True until the first retry; it controls both the parameter packing and whether a retry is
     * allowed.
     */
    public boolean firstConnect = true;
    public LogWriter logUtil = new LogWriter();
    public boolean showProgressDialog = true;
    public String loadingString = GarnetixString.network_loading_loading;

    public ApiRequest()
    {
        // 加入通用参数
        addParam("app_id", AppContextHolder.getInstance().getAppId());
        addParam("lang", AppContextHolder.getInstance().getLanguage());
        addParam("channel_id", AppContextHolder.getInstance().getChannelId());
        addParam("app_version", AppContextHolder.getInstance().getDeviceInfo().app_version);
        addParam("sdk_version", AppContextHolder.SDK_VERSION);

        // 入口地方先使用代理类处理
        super.setResponse(new RetryResponseHandler(this));
    }

    /**
     * Returns the address unchanged, so a retry goes to the same URL.
     */
    final String fixHostAddress(String address){
        return address;
    }

    /**
     * Retries only requests whose address contains "sdkvendor.example" and only for result codes
     * 2, 4, 5 or 6. For example, code 4 to that host returns true, while code 3, or any code to
     * another host, returns false.
     */
    final boolean needRetry(Response.Result result){
        if (requestAddress.indexOf("sdkvendor.example") == -1)
            return false;
        // retry only for these result codes
        if (result.getCode() == 2 ||
                result.getCode() == 4 ||
                result.getCode() == 5 ||
                result.getCode() == 6)
            return true;
        return false;
    }

    public void enableProgressDialog(boolean enable) {
        showProgressDialog = enable;
    }

    public String getLoadingString() {
        return loadingString;
    }

    /**
     * A missing stored inviter token is turned into an empty string so it can always be added as a
     * parameter.
     */
    public String getShareToken() {
        UserInfoStore store = new UserInfoStore(AppContextHolder.getInstance().getContext());
        String shareToken = store.getShareTokenInviter(AppContextHolder.getInstance().getContext());
        if (shareToken == null)
            return "";
        return shareToken;
    }

    public boolean isShowProgressDialog() {
        return showProgressDialog;
    }

    @Override
    public void onConnectStart()
    {
        super.onConnectStart();

        if (showProgressDialog) {
            AppContextHolder.getInstance().showLoading(loadingString);
        }

        // Runs only once. On a retry, `paramMap` already holds the single packed entry, and
        // packing it again would wrap it a second time.
        if (firstConnect)
        {
            // Keeps a udid the caller already set and adds the device one otherwise.
            if (paramMap.get("udid") == null)
            {
                addParam("udid", AppContextHolder.getInstance().getDeviceInfo().getUdid());
            }
            // The request address and all parameters are built into one URL string. The map is
            // then reduced to that one value.
            String urlAppendParameters = RequestUtils.buildUrl(getRequestAddress(), paramMap);
            paramMap.clear();
            paramMap.put(POST_DATA_KEY, urlAppendParameters);
        }
    }

    @Override
    public void onConnectStop()
    {
        super.onConnectStop();

        if (showProgressDialog) {
            AppContextHolder.getInstance().dismissLoading();
        }
    }

    @Override
    public HttpRequest setResponse(Response response) {
        // Does not call `super`, so the `RetryResponseHandler` stays the real callback.
        this.realResponse = response;
        return this;
    }

    public HttpRequest setLoadingString(String string) {
        this.loadingString = string;
        return this;
    }

    public void setShareTokenEmpty() {
        UserInfoStore store = new UserInfoStore(AppContextHolder.getInstance().getContext());
        // Stores an empty string rather than removing the value, which `getShareToken` returns
        // as-is.
        store.saveShareTokenInviter("", AppContextHolder.getInstance().getContext());
    }
}
