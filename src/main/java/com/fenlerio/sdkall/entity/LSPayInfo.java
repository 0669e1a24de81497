/*
 * A mutable bean that gathers the details of a payment: CP order and product ids, role id and
 * name, callback string, amount, pay type, notice URL, repeat-charge value, product name, rate,
 * game gold, extension string, product id and goodAccunt. Every field is private and reachable
 * only through a get/set pair that stores or returns the value unchanged. None of the setters
 * validate their input, so nulls and empty strings are kept as given. Unlike the entity classes
 * beside it, it has no JSON conversion; toString prints every field.
 */
package com.fenlerio.sdkall.entity;

/**
 * 支付信息
 * 
 */
public class LSPayInfo {
    /**CP订单号*/
	private String cpOrderId;
	/**角色id*/
	private String roleId;
	/**角色名称*/
	private String roleName;
	/**CP方商品id*/
	private String cpProductId;
	/**回调字符串*/
	private String callBackStr;
	/**金额*/
	private String money;
	/**支付方式*/
	private int payType;
	/**通知地址*/
	private String noticeUrl;
	/**是否续次充值*/
	private int moreCharge;
	/**产品名字*/
	private String productName;
	/**当前游戏币汇率*/
	private int rate;
	/**可获得的游戏币数量*/
	private String gameGold;
	/** 扩展字符串*/
	private String exStr;
	/** 商品id*/
	private String productId;
	/**
	 * Has no doc comment; it is reachable only through its getter and setter and is printed last
	 * in toString.
	 */
	private String goodAccunt;

	public String getGoodAccunt() {
		return goodAccunt;
	}

	public void setGoodAccunt(String goodAccunt) {
		this.goodAccunt = goodAccunt;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getCallBackStr() {
		return callBackStr;
	}

	public void setCallBackStr(String callBackStr) {
		this.callBackStr = callBackStr;
	}

	/**
	 * The amount is kept as a String and never parsed here, so its format is whatever the caller
	 * supplied.
	 */
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	/**
	 * An int that reads 0 until set; moreCharge and rate behave the same way.
	 */
	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getNoticeUrl() {
		return noticeUrl;
	}

	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}

	public int getMoreCharge() {
		return moreCharge;
	}

	public void setMoreCharge(int moreCharge) {
		this.moreCharge = moreCharge;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getGameGold() {
		return gameGold;
	}

	public void setGameGold(String gameGold) {
		this.gameGold = gameGold;
	}

	public String getExStr() {
		return exStr;
	}

	public void setExStr(String exStr) {
		this.exStr = exStr;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCpProductId() {
		return cpProductId;
	}

	public void setCpProductId(String cpProductId) {
		this.cpProductId = cpProductId;
	}

	@Override
	public String toString() {
		// Lists every field, including cpProductId and goodAccunt, in a bracketed name=value form.
		return "LSPayInfo [cpOrderId=" + cpOrderId + ", roleId=" + roleId
				+ ", roleName=" + roleName + ", callBackStr=" + callBackStr
				+ ", money=" + money + ", payType=" + payType + ", noticeUrl="
				+ noticeUrl + ", moreCharge=" + moreCharge + ", productName="
				+ productName + ", rate=" + rate + ", gameGold=" + gameGold
				+ ", exStr=" + exStr + ", productId=" + productId
				+ ", cpProductId=" + cpProductId + ", goodAccunt=" + goodAccunt
				+ "]";
	}
}
