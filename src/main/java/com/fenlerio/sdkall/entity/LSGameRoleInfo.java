/*
 * Game role details that go to JSON in one direction only, through the JsonParseInterface base.
 * buildJson writes every field into a new json object under the field's own name, including the
 * four private fields that have no accessors. parseJson does nothing, so reading role data back
 * from JSON leaves this object unchanged.
 */
package com.fenlerio.sdkall.entity;

import com.fenlerio.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class LSGameRoleInfo extends JsonParseInterface {
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String serverName;
	/**
	 * 服务器区服id
	 */
	public String serverId;

	/**
	 * Starts at -1 and is written to JSON as it is when a caller never sets it.
	 */
	public int infoType = -1;

	public String createRoleTime;// 角色创建时间
	/**
	 * Private and without setters, these four fields keep their null value, which buildJson then
	 * writes.
	 */
	private String roleUpLevelTime;// 角色升级时间
	private String partyName;
	private String vip;
	private String balance;//游戏内货币金额
	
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
			// A new object on each call replaces the inherited json field.
			json = new JSONObject();
			this.put("roleId", roleId);
			this.put("roleName", roleName);
			this.put("roleLevel", roleLevel);
			this.put("serverName", serverName);
			this.put("serverId", serverId);
			this.put("infoType", infoType);
			this.put("createRoleTime", createRoleTime);
			this.put("roleUpLevelTime", roleUpLevelTime);
			this.put("partyName", partyName);
			this.put("vip", vip);
			this.put("balance", balance);
			this.put("currency", currency);
			this.put("country", country);
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException whose trace is printed, so the caller receives null.
		return null;
	}

	@Override
	public void parseJson(JSONObject json) {

	}

	@Override
	public String toString() {
		// The label at the start of the string reads QYGameRoleInfo, not this class name.
		return "QYGameRoleInfo [roleId=" + roleId + ", roleName=" + roleName
				+ ", roleLevel=" + roleLevel + ", serverName=" + serverName
				+ ", serverId=" + serverId + ", infoType=" + infoType
				+ ", createRoleTime=" + createRoleTime + ", roleUpLevelTime="
				+ roleUpLevelTime + ", partyName=" + partyName + ", vip="
				+ vip + ", currency=" + currency
				+ ", country=" + country + ", balance=" + balance + "]";
	}

	@Override
	public String getShortName() {
		return "roleInfo";
	}

}
