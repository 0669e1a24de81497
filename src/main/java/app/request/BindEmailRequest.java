/*
 * Binds an email address to an account, choosing between two parameter sets by postType.
 */
package app.request;

import app.util.Hasher;

public abstract class BindEmailRequest extends ApiRequest {

	public BindEmailRequest(String userName, String password, String email,String postType,String userId,String loginToken) {
		String api = "/api/usercenter/bind_email";
		setRequestAddress(RequestUtils.getServerUrl("user") + api);
		
		
		// A null postType sends the username, the hashed password and the email. Any non-null
		// postType sends the email, user id, login token and the type instead, and ignores
		// userName and password.
		if(postType==null){
		addParam("username", userName);
		// The password is passed through Hasher.hash before it is added.
		addParam("password", Hasher.hash(password));
		addParam("email", email);
		}else {
			addParam("email", email);
			addParam("user_id", userId);
			
			addParam("login_token",loginToken);
			
			addParam("type", postType);

		}

		setResponse(new BindEmailResponse(this, email));
	}

	public abstract void onBindEmailSuccess(String email);

	public abstract void onBindEmailFailed(int code, String errorMsg);
}
