/*
 * Reports each SDK operation to the game as an int code, with login adding an object and currency
 * list a message.
 */
package com.fenlerio.sdkall.listener;

public interface SDKListener {
	public void onInit(int code);

	public void onLogin(Object object, int code);

	public void onPay(int code);
	
	public void onExit(int code);
	
	public void onLogout(int code);
	
	public void onUpgrade(int code);

	public void onCurrencyList(int code, String msg);

}
