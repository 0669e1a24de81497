/*
 * A game role as the game reports it: infoType 0 is a new role, 1 a role login, 2 a level-up.
 */
package com.fenlerio.sdkall.entity;

public class RoleInfos {
	/**
	 * Stays 0 until it is set, so an object whose type was never set reads as a new-role report.
	 * Any int is accepted.
	 */
	private int infoType;
	private String roleName;
	/**
	 * IDs, level, VIP and balance are all strings, kept as the game passes them, with no parsing
	 * or range check.
	 */
	private String roleId;
	private String roleLevel;
	private String serverName;
	private String serverId;
	/**
	 * Times are strings in whatever form the game supplies.
	 */
	private String createRoleTime;
	/**
	 * roleUpLevelTime, partyName and balance have setters but no getters, so outside code sees
	 * them only through toString.
	 */
	private String roleUpLevelTime;
	private String partyName;
	private String vip;
	private String balance;

	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getCreateRoleTime() {
		return createRoleTime;
	}

	public void setCreateRoleTime(String createRoleTime) {
		this.createRoleTime = createRoleTime;
	}

	public void setRoleUpLevelTime(String roleUpLevelTime) {
		this.roleUpLevelTime = roleUpLevelTime;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	@Override
	public String toString() {
		// Lists every field, including the three that have no getter.
		return "RoleInfos [infoType=" + infoType + ", roleName=" + roleName + ", roleId=" + roleId
				+ ", roleLevel=" + roleLevel + ", serverName=" + serverName + ", serverId=" + serverId
				+ ", createRoleTime=" + createRoleTime + ", roleUpLevelTime=" + roleUpLevelTime
				+ ", partyName=" + partyName + ", vip=" + vip + ", balance=" + balance + "]";
	}
}
