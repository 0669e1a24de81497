/*
 * Lets the user choose how to pay for the product in the pending payment request: a list of
 * payment buttons from TppManagerImpl, with prices taken from its product info. onCreate picks a
 * portrait or landscape layout, reads the request from the platform's payment manager, builds the
 * buttons, then registers itself and subscribes TppPaymentHandler to events. Each button view gets
 * a TppSelectListener bound to this activity, and the static accessors expose the buttons,
 * container, handler and selection to such helpers. Confirm either hands off to Google Pay or
 * starts a TppPaymentOrder; the cancel paths post a PaymentTPPEvent with code 2 and finish.
 */
package com.garnetix.ui.origin;

import app.ui.AppContextHolder;
import app.login.ui.TppPaymentHandler;
import app.login.ui.TppPaymentOrder;
import app.login.ui.TppSelectListener;
import app.util.ResourceLookup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.engine.GarnetixApplication;
import com.garnetix.engine.GarnetixPlatform;
import com.garnetix.engine.manager.impl.TppManagerImpl;
import com.garnetix.event.PaymentTPPEvent;
import com.garnetix.event.handler.PaymentHandler;
import com.garnetix.manager.PaymentManager;
import com.garnetix.ui.views.TppLinearLayout;

import java.util.ArrayList;

public class ThirdPartyPaymentActivity extends Activity {
	public ArrayList<TppManagerImpl.PaymentButton> paymentButtons;
	
	public TppManagerImpl tppManager;
	public PaymentManager.PaymentRequest paymentRequest;
	public String productId;

	public TppManagerImpl.ProductInfo productInfo;
	/**
	 * Current choice; stays null until the button at index 1 is bound or setSelectedButton is
	 * called, and null sends confirm to Google Pay.
	 */
	public TppManagerImpl.PaymentButton selectedButton;
	public int rotation;
	/**
	 * Row height in dp, 52 for the landscape layout and 80 for portrait, converted with dpToPx.
	 */
	public int buttonHeight;
	
	public LinearLayout buttonContainer;
	public TextView amountView;
	public TextView discountAmountView;
	public Handler handler = new Handler();

	/**
	 * Created with the field but subscribed to the event manager only at the end of onCreate.
	 */
	public PaymentHandler paymentHandler = new TppPaymentHandler(this);
	
	// Static accessors for helper classes outside this activity
	public static ArrayList buttonsOf(ThirdPartyPaymentActivity activity) {
		return activity.paymentButtons;
	}

	public static LinearLayout buttonContainerOf(ThirdPartyPaymentActivity activity) {
		return activity.buttonContainer;
	}

	public static Handler handlerOf(ThirdPartyPaymentActivity activity) {
		return activity.handler;
	}

	public static TppManagerImpl.PaymentButton setSelectedButton(ThirdPartyPaymentActivity activity,
			TppManagerImpl.PaymentButton button) {
		activity.selectedButton = button;
		return button;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		rotation = getWindowManager().getDefaultDisplay().getRotation();
		// A display turned 90 or 270 degrees is landscape; 0 and 180 are portrait.
		if(rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270){
			setContentView(ResourceLookup.getLayoutId(this, "garnetix_third_party_payment_land"));
			buttonHeight = 52;
		}else{
			setContentView(ResourceLookup.getLayoutId(this, "garnetix_third_party_payment"));
			buttonHeight = 80;
		}
		
		tppManager = (TppManagerImpl)GarnetixPlatform.getInstance(this).getPaymentManager();
		paymentRequest = tppManager.getPaymentRequest();
		// productId keeps the request's original id, which requestGooglePay writes back after
		// confirm may have replaced it.
		productId = paymentRequest.getProductId();

		initButtons();

		// Registration and subscription come after initButtons, so TppPaymentHandler is subscribed
		// only once the buttons exist.
		AppContextHolder.getInstance().getActivityManager().register(this);
		GarnetixApplication.GetApplication().addActivity(this);
		AppContextHolder.getInstance().getEventManager().register(paymentHandler);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent resultData) {

		super.onActivityResult(requestCode, resultCode, resultData);
		// The platform sees every result first; request code 2 then also posts the cancel event
		// and closes this screen.
		GarnetixPlatform.getInstance(this).onActivityResult(requestCode, resultCode, resultData);

		if (requestCode == 2)
			finishWithPaymentCancel();

	}

	public final void initButtons() {
		
		// Both lookups map the request's product id through getTppProductID before asking for
		// buttons and product info.
		paymentButtons = tppManager.GetButtonList(tppManager.getTppProductID(productId));
		productInfo = tppManager.GetProductInfo(tppManager.getTppProductID(productId));
		
		buttonContainer = (LinearLayout) findViewById(ResourceLookup.getViewId(this, "garnetix_tpp_buttonList_linear"));
		buttonContainer.removeAllViews();
		
		discountAmountView = (TextView) findViewById(ResourceLookup.getViewId(this, "garnetix_tpp_discount_amount_textView"));
		amountView = (TextView) findViewById(ResourceLookup.getViewId(this, "garnetix_tpp_amount_textView"));
		amountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		
		// A null or empty list leaves the container empty and the prices unset; with exactly one
		// button it is checked outright.
		if(paymentButtons != null && paymentButtons.size() != 0){
			for(int i = 0; i < paymentButtons.size(); i++){
				TppLinearLayout buttonLoyout  = (TppLinearLayout)getLayoutInflater().inflate(ResourceLookup.getLayoutId(this, "garnetix_third_party_item"), null);
				buttonContainer.addView(buttonLoyout);
				bindButton(buttonLoyout,i);
			}
			if(paymentButtons.size()==1)
				((TppLinearLayout)buttonContainer.getChildAt(0)).setChecked(true);
		}
		
	}

	public final void bindButton(TppLinearLayout view,int index) {
		view.setSelectListener(this,new TppSelectListener(this));
		view.setButton(paymentButtons.get(index),tppManager.getTppProductID(paymentRequest.getProductId()));
		
		// Only the button at index 1 starts checked and selected and has its price shown; with
		// three buttons the second is preselected, while with one button this never fires and the
		// single-button check above applies.
		view.setChecked(index == 1);
		if (index == 1) {
			selectedButton = paymentButtons.get(index);
			updatePrice(selectedButton);
		}
		
		ViewGroup.LayoutParams lp = buttonContainer.getLayoutParams();
		// Container height is recomputed for each row as rows times row height; three rows of 80
		// dp at density 2.0 give 3 × 160 = 480 px.
		lp.height = dpToPx(buttonHeight) * paymentButtons.size();
		view.setHeight(dpToPx(buttonHeight));
		buttonContainer.setLayoutParams(lp);
	}
	public int dpToPx(float dpValue) {
		final float scale = this.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 52 dp at density 2.625 is
		// 136.5, plus 0.5 gives 137.
		return (int) (dpValue * scale + 0.5f);
	}
	
	public void updatePrice(TppManagerImpl.PaymentButton button) {
		if (productInfo != null) {
			// Third-party buttons show the discounted price with the regular price struck through
			// beside it; other buttons show the regular price and hide the struck-through label.
			if(button.isThirdParty){
				discountAmountView.setText(productInfo.currency + productInfo.discountPrice);
			}else{
				discountAmountView.setText(productInfo.currency + productInfo.price);
		    }
			amountView.setText(productInfo.currency + productInfo.price);
		} else {
			// Without product info the price reads "--", and the struck-through label's visibility
			// still follows the button.
			discountAmountView.setText("--");
		}
		amountView.setVisibility(button.isThirdParty?View.VISIBLE:View.GONE);
		
	}

	public void closeActivityOnclick(View view) {
		finishWithPaymentCancel();
	}

	public void confirmOnclick(View view) {
		
		// No selection or a non-third-party selection takes the Google Pay path; otherwise the
		// request's product id is replaced by the third-party one (productInfo.productId) before
		// the order is sent with the "sdkpay" tag and the button's payment type.
		if(selectedButton == null || (!selectedButton.isThirdParty)){
			requestGooglePay();
			return;
		}
		paymentRequest.setProductId(productInfo != null ? productInfo.productId : tppManager.getTppProductID(productId));
		new TppPaymentOrder(this, "sdkpay", paymentRequest,selectedButton.paymentType).connect();
	}
	
	public void requestGooglePay(){
			// Restores the original product id in the shared request before the Google Pay call.
			paymentRequest.setProductId(productId);
			tppManager.requestGooglePay(this);
	}

	public void finishWithPaymentCancel() {
		// Posts the event with code 2, then finishes.
		AppContextHolder.getInstance().getEventManager().dispatch(new PaymentTPPEvent(PaymentTPPEvent.TPP_FINISH));

		finish();
	}
	
}
