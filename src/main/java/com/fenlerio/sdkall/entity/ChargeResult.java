/*
 * A plain holder for a charge result: order number, channel goods, goods id and name, notify
 * value, description, game server id, player id, money, number and an int rate. Each field is
 * public and also has a get/set pair that reads or writes it unchanged, with no checks. It extends
 * JsonParseInterface, but its JSON hooks do nothing: buildJson and getShortName return null, and
 * parseJson ignores its input. Values therefore reach this object only through direct assignment
 * or the setters.
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import org.json.JSONObject;

public class ChargeResult extends JsonParseInterface {
	
	public String order_number;
	public String channel_goods;
	public String goods_id;//商品id
	public String notify;
	public String goodsDesc;
	/**
	 * 游戏服务器id
	 */
	public String game_server_id;
	/**
	 * An int, so it reads 0 until a caller sets it; every other field stays null until it is set.
	 */
	public int rate;
	public String goods_name;
	/**
	 * 角色id
	 */
	public String player_id;
	public String money;
	public String number;
	/**
	 * Accessors add nothing over the public fields, and null or empty strings pass through as
	 * given.
	 */
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getNotify() {
		return notify;
	}
	public void setNotify(String notify) {
		this.notify = notify;
	}
	
	public String getGoodsDesc() {
		return goodsDesc;
	}
	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}
	public String getGame_server_id() {
		return game_server_id;
	}
	public void setGame_server_id(String game_server_id) {
		this.game_server_id = game_server_id;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getPlayer_id() {
		return player_id;
	}
	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getChannel_goods() {
		return channel_goods;
	}
	public void setChannel_goods(String channel_goods) {
		this.channel_goods = channel_goods;
	}
	@Override
	public String toString() {
		// Prints game_server_id under the label server_id.
		return "ChargeResult [order_number=" + order_number
				+ ", channel_goods=" + channel_goods + ", goods_id="
				+ goods_id + ", notify=" + notify 
				+ ", goodsDesc=" + goodsDesc + ", server_id=" + game_server_id
				+ ", rate=" + rate + ", goods_name=" + goods_name
				+ ", player_id=" + player_id + ", money=" + money + ", number="
				+ number + "]";
	}
	@Override
	public JSONObject buildJson() {
		// Always null, so code that serializes a ChargeResult must handle a null result.
		return null;
	}
	/**
	 * The argument is ignored and no field changes.
	 */
	@Override
	public void parseJson(JSONObject json) {
		
	}
	@Override
	public String getShortName() {
		return null;
	}
}
