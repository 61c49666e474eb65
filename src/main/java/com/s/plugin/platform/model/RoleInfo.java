/*
 * Role data copied from the game's map by BasePlatform.setRoleInfo; onRoleLevelUpgrade later
 * changes only roleLevel.
 */
package com.s.plugin.platform.model;

/**
 * 游戏角色信息
 */
public class RoleInfo {
	public String serverId;
	public String serverName;
	public String roleName;
	public String roleId;
	public int roleLevel;
	public String vipLevel;
	public String balance;
	public String partyName;
	public boolean isNewRole;
}
