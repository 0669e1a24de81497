/*
 * Payment order data that converts to and from a JSONObject through the JsonParseInterface base,
 * using its json field and its put, getString and getInt helpers. buildJson replaces json with a
 * new object and writes each field under its own field name. parseJson keeps the given object and
 * reads the same keys back, using 0 as the default for the two int fields. googName and number are
 * never written or read by either method; only toString shows them.
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeData extends JsonParseInterface implements Serializable {
	
	public String roleId;//角色id

	public String roleName;//角色名
	public String serverId;//服务器id
	public String money;//金额
	public int paymentId;//支付id
	public String callBackInfo;//游戏透传参数
	public String syncGameUrl;//支付结果回调URL

	public String googName;//商品名字
	public String number;//商品数量
	public String goodsType;//商品类型
	public String productId;//商品ID
	public int isfmm;
	public String spCode;
	public String cmdUp;
	public String attr;
	/**
	 * 游戏方生成的订单号
	 */
	public String cpOrderId;
	
	/**
	 * 游戏数币种
	 */
	public String currency;
	/**
	 * 游戏所在国家
	 */
	public String country;

	@Override
	public JSONObject buildJson() {
		try {
			// A fresh object on each call, so keys left from an earlier build or parse are not
			// carried into the result.
			json = new JSONObject();
			this.put("roleId", roleId);
			this.put("roleName", roleName);
			this.put("serverId", serverId);
			this.put("money", money);
			this.put("paymentId", paymentId);
			this.put("callBackInfo", callBackInfo);
			this.put("syncGameUrl", syncGameUrl);
			this.put("goodsType", goodsType);
			this.put("productId", productId);
			this.put("isfmm", isfmm);
			this.put("spCode", spCode);
			this.put("cmdUp", cmdUp);
			this.put("attr", attr);
			this.put("cpOrderId", cpOrderId);
			this.put("currency", currency);
			this.put("country", country);
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when a put throws JSONException, after the trace is printed, so callers of
		// buildJson get null and must check for it.
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {
		// A null input returns early and leaves every field and json as they were.
		if (null == json) {
			return;
		}
		// Stored in the inherited json field before any of the reads below.
		this.json = json;
		roleId = getString("roleId");
		roleName = getString("roleName");
		serverId = getString("serverId");
		money = getString("money");
		// If the key is missing, paymentId becomes 0; isfmm below follows the same rule.
		paymentId = getInt("paymentId", 0);
		callBackInfo = getString("callBackInfo");
		syncGameUrl = getString("syncGameUrl");
		goodsType = getString("goodsType");
		productId = getString("productId");
		isfmm = getInt("isfmm", 0);
		spCode = getString("spCode");
		cmdUp = getString("cmdUp");
		attr = getString("attr");
		cpOrderId = getString("cpOrderId");
		currency = getString("currency");
		country = getString("country");
	}

	@Override
	public String toString() {
		// Prints goodsType under the label serverType, and leaves attr out.
		return "ChargeData [roleId=" + roleId + ", roleName=" + roleName
				+ ", serverId=" + serverId + ", money=" + money
				+ ", paymentId=" + paymentId + ", callBackInfo=" + callBackInfo
				+ ", syncGameUrl=" + syncGameUrl + ", googName=" + googName
				+ ", number=" + number + ", serverType=" + goodsType
				+ ", productId=" + productId + ", isfmm=" + isfmm + ", spCode="
				+ spCode + ", cmdUp=" + cmdUp + ", cpOrderId=" + cpOrderId
				+ ", currency=" + currency + ", country=" + country + "]";
	}

	@Override
	public String getShortName() {
		return "g";
	}

}
