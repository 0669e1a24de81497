/*
 * Signs a player in to Google Play Games and exchanges the player's id, display name and email for
 * a login or an account bind on the game's own server. requestLogin and requestBind reuse the last
 * signed-in Google account if there is one. Otherwise they start the sign-in activity, whose
 * result returns through the activity-result event registered in the constructor. Either way,
 * onConnected fetches the current player and hands the fields to requestGoogleGameLogin. The
 * fields isBind, loginCallback, map and failedCount carry one attempt's state across these
 * asynchronous callbacks, so a second attempt started before the first ends overwrites them.
 */
package com.garnetix.engine.thirdplatform;

import app.ui.AppContextHolder;
import app.request.ThirdPartyLoginRequest;
import app.util.Logger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.garnetix.R;
import com.garnetix.event.Handle;
import com.garnetix.event.UserUpgradeEvent;
import com.garnetix.event.exevent.ActivityResultEvent;
import com.garnetix.event.exevent.ActivityStartEvent;
import com.garnetix.event.exevent.ActivityStopEvent;
import com.garnetix.event.handler.EventHandler;
import com.garnetix.utils.GarnetixString;

import java.util.HashMap;
import java.util.Map;

public class GoogleGame extends BaseThirdPlatform {

    /**
     * Counts automatic resends after server code -28001. Only a successful server login resets it
     * to zero, so the count carries over into later attempts.
     */
    public int failedCount =0;
    /**
     * True while the current attempt is a bind. It sets the bind flag sent to the server and
     * decides whether a UserUpgradeEvent is dispatched.
     */
    public boolean isBind = false;
    public boolean isOnclick;
    public static final String TAG = "google game login ";
    /**
     * Request code passed to startActivityForResult. onActivityResult ignores results that carry
     * any other code.
     */
    public int RC_SIGN_IN = 9001;

    public GoogleSignInClient mGoogleSignInClient = null;
    /**
     * Only requestLogin sets this. requestBind keeps whatever callback the last login left, so
     * that callback also hears bind outcomes.
     */
    public ThirdPlatform.LoginCallback loginCallback;
    public GoogleSignInAccount mSignedInAccount = null;
    /**
     * Player fields from the last successful player lookup, kept so that loginFailed can resend
     * them without signing in to Google again.
     */
    public Map<String,String> map;
    /**
     * The activity that was current at construction. It is used later for the sign-in client, the
     * task listeners and the error dialogs.
     */
    public Activity context;


    public GoogleGame(Map<String, String> paramMap) {
        super(paramMap);
        context= AppContextHolder.getInstance().getCurrentActivity();
        // Routes lifecycle and activity-result events to this instance, so the sign-in activity's
        // result reaches onActivityResult.
        registerEvent();

        // 设置启动配置选项
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestEmail().build();

        // 创建 google 登录客户端.
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    @Override
    public String getName() {
        return "GoogleGame";
    }

    @Override
    public int getIconResource() {
        return R.drawable.garnetix_gg_icon;
    }

    @Override
    public int getResourceLoginText() {
        return R.string.goolge_game_name;
    }

    @Override
    public void requestLogin(ThirdPlatform.LoginCallback callback) {
        AppContextHolder.getInstance().showLoading(GarnetixString.network_loading_login);

        this.loginCallback=callback;
        isBind = false;
        // A cached account skips the sign-in screen. onConnected still asks Play Games for the
        // player and contacts the server.
        if(isSignedIn()){
            onConnected(GoogleSignIn.getLastSignedInAccount(context));
        }else {
            startSignInIntent();
        }
    }

    @Override
    public void requestBind() {
        // Set before either path because the server request built later in onConnected reads it.
        isBind = true;
        AppContextHolder.getInstance().showLoading("");
        if(isSignedIn()){
            onConnected(GoogleSignIn.getLastSignedInAccount(context));
        }else {
            startSignInIntent();
        }
    }

    @Override
    public void requestLogout() {
        signOut();
    }

    private void registerEvent() {
        // The annotated methods receive activity events. Results go to onActivityResult, a start
        // calls onResume, and a stop calls the empty resultStop.
        AppContextHolder.getInstance().getEventManager().register(new EventHandler() {

            @Handle(ActivityResultEvent.class)
            private void onActivityResult(ActivityResultEvent event) {
                resultCodeFuntion(event);
            }

            @Handle(ActivityStartEvent.class)
            private void onActivityStart(ActivityStartEvent event) {
                resultStart();
            }

            @Handle(ActivityStopEvent.class)
            private void onActivityStop(ActivityStopEvent evnet) {


                resultStop();
            }

        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.info("onActivityResult====>"+resultCode);
        // Only the Google sign-in request is handled. A refused or cancelled sign-in dismisses
        // loading, finishes the top activity and then reports failure.
        if (requestCode == RC_SIGN_IN){

            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            if (result.isSuccess()) {
                onConnected(result.getSignInAccount());
            } else {
                //google 登录失败

                closeDialogAndFinishActivity();
                if (loginCallback != null) {
                    loginCallback.onLoginFailed();
                }
            }
        }

    }

    private void resultCodeFuntion(ActivityResultEvent event){
        onActivityResult(event.getRequestCode(),event.getResultCode(),event.getData());
    }

    private void resultStop(){

    }

    private void activityFinish(){
        Activity activity= AppContextHolder.getInstance().getUiManager().getTopActivity();
        if(activity!=null){
            activity.finish();
        }
    }

    private void closeDialogAndFinishActivity(){
        AppContextHolder.getInstance().dismissLoading();
        Activity activity= AppContextHolder.getInstance().getUiManager().getTopActivity();
        if(activity!=null){
            activity.finish();
        }
    }

    private void resultStart(){
        Logger.info("resultStart====>");
        onResume();
    }

    public void onDisconnected() {
        Log.d(TAG, "onDisconnected()");
    }

    public void startSignInIntent() {
        Logger.info("startSignInIntent====>");
        isOnclick = true;
        // Launches from the activity current now rather than the stored context. The result comes
        // back as an ActivityResultEvent carrying RC_SIGN_IN.
        AppContextHolder.getInstance().getCurrentActivity().startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }


    /**
     * 尝试无提示地登录上次登录过的玩家.
     */
    public void signInSilently() {
        Log.d(TAG, "signInSilently()");

        // The listener is scoped to context, so the Tasks API drops it if that activity stops
        // first. Success joins the normal onConnected path, while failure only logs.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(context, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "signInSilently(): success");
                    onConnected(task.getResult());
                } else {
                    Log.d(TAG, "signInSilently(): failure", task.getException());
                    onDisconnected();
                }
            }
        });
    }

    public void signOut() {
        Log.d(TAG, "signOut()");

        // Scoped to context like the silent sign-in. onDisconnected runs whether or not the
        // sign-out succeeded.
        mGoogleSignInClient.signOut().addOnCompleteListener(context,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signOut(): success");
                        } else {
                            handleException(task.getException(), "signOut() failed!");
                        }

                        onDisconnected();
                    }
                });
    }


    public void onStart() {
    }

    public void onResume() {

    }


    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");
        // Stored before the asynchronous player request because onSuccess reads the email from
        // this field, not from the parameter.
        mSignedInAccount = googleSignInAccount;

        Games.getPlayersClient(context, googleSignInAccount)
                .getCurrentPlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        // A fresh map each time, so a later retry resends exactly the fields of
                        // the most recent player lookup.
                        map=new HashMap<String,String>();
                        map.put("tp_uid",player.getPlayerId());
                        map.put("display_name",player.getDisplayName());
                        map.put("email",mSignedInAccount.getEmail());
                        requestGoogleGameLogin("Google",map);
                        Log.d(TAG, "onConnected(): connected to Google APIs"+"---》"+player.getPlayerId()+"--->"+player.getDisplayName());
                    }
                })
                .addOnFailureListener(createFailureListener("There was a problem getting the player id!"));
    }


    /**
     * 给定的操作失败时调用.
     *
     * @param exception 异常来自失败的任务.
     * @param details 失败的详细信息.
     */
    private void handleException(Exception exception, String details) {
        // Stays 0 for any exception that is not an ApiException. That maps to a null message, so
        // no dialog appears.
        int status = 0;

        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            status = apiException.getStatusCode();
        }

        String message = "";
        // Each listed status code selects its own string resource. Any other nonzero code is shown
        // through the name GamesClientStatusCodes gives it.
        switch (status) {
            case 0:
                message = null;
                break;
            case 26595:
                message = context.getString(R.string.match_error_already_rematched);
                break;
            case 26506:
                message = context.getString(R.string.network_error_operation_failed);
                break;
            case 8:
                message = context.getString(R.string.internal_error);
                break;
            case 26591:
                message = context.getString(R.string.match_error_inactive_match);
                break;
            case 26597:
                message = context.getString(R.string.match_error_locally_modified);
                break;
            case 26581:
                message = context.getString(R.string.status_multiplayer_error_not_trusted_tester);
                break;
            default:
                message = context.getString(R.string.unexpected_status, GamesClientStatusCodes.getStatusCodeString(status));
        }

        if (message == null) {
            return;
        }

        // The dialog text combines the caller's details, the numeric status and the exception,
        // followed by the chosen message.
        String errorString = context.getString(R.string.status_exception_error, details, status, exception);
        new AlertDialog.Builder(context)
                .setTitle("Error")
                .setMessage(errorString + "\n" + message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    private boolean isSignedIn() {
        // Checks only that Google holds a cached account for this app. No server is contacted.
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    /**
     * 连接失败回调, 给用户一个消息通知原因.
     */
    private OnFailureListener createFailureListener(final String message) {
        return new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                handleException(e, message);
                // as a refused sign-in: the login page closes and the callback hears the failure
                closeDialogAndFinishActivity();
                if (loginCallback != null) {
                    loginCallback.onLoginFailed();
                }
            }
        };
    }


    private void requestGoogleGameLogin(final String tokenType,Map<String, String> map){


        // The server request carries the platform name "google", the tokenType ("Google" from
        // onConnected), the player map and isBind, which chooses login or bind.
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest("google", tokenType, map, isBind) {
            @Override
            public void onLoginSuccess(String userId, String email, String tpName, String tpUid, String displayName, String loginToken) {
                if(loginCallback!=null){
                    // The caller hears success before loginSucess finishes the top activity and
                    // dismisses loading.
                    loginCallback.onLoginSuccess();
                }
                loginSucess(userId,email,tpName,tpUid,displayName,loginToken);
                //Upgrade
               if(isBind){
                   // A bind success dispatches UserUpgradeEvent with 0, and a final bind failure
                   // dispatches it with 2.
                   AppContextHolder.getInstance().getEventManager().dispatch(new UserUpgradeEvent(0,null));
               }

            }
            @Override
            public void onLoginFailed(int code, String message) {
                // a failure that loginFailed retries is not the login's (or the bind's) result yet
                boolean retried = failedCount<3&&code==-28001;
                if(loginCallback!=null&&!retried){
                    loginCallback.onLoginFailed();
                }
                // Runs on every failure, retried or not, so loading is dismissed and the toast
                // shown each time.
                loginFailed(tokenType,code,message);
                if(isBind&&!retried){
                    AppContextHolder.getInstance().getEventManager().dispatch(new UserUpgradeEvent(2, null));
                }

            }
        };
        request.connect();

    }

    private void loginSucess(String userId,String email,String tpName,String tpUid,String displayName,String loginToken){
        // Cleared so that the next failing attempt gets its full three retries.
        failedCount=0;
        AppContextHolder.getInstance().notifyLoginSuccess(userId,email,tpName,tpUid,displayName,"googlegame",loginToken);
        activityFinish();
        AppContextHolder.getInstance().dismissLoading();

    }

    private void loginFailed(String tokenType,int status,String descript){
        Logger.debug("GoogleGame TPLogin Failed.");
        AppContextHolder.getInstance().dismissLoading();
        // Signs out of Google on each failure, even before a retry. The retry resends the stored
        // map and needs no Google session.
        requestLogout();
        Activity context=getActivity();
        // 认证类型错误时最多重试 3 次, 第 3 次重试也失败后弹出失败对话框
        if(failedCount< 3&&status==-28001){
            requestGoogleGameLogin(tokenType,map);
            failedCount++;

        }
        else if(failedCount==3&&status==-28001){
            AppContextHolder.getInstance().getUiManager().showFailedDialog(context);
        }
        // Finishes the top activity and toasts the server's message even while a resend is in
        // flight.
        activityFinish();
        AppContextHolder.getInstance().showToast(descript);

    }

    private Activity getActivity(){
        // Prefers the UI manager's activity and falls back to the current one when that is null.
        Activity activity = AppContextHolder.getInstance().getUiManager().getActivity();
        if(activity == null){
            activity = AppContextHolder.getInstance().getCurrentActivity();
        }
        return activity;
    }

}
