/*
 * Holds a user's id and role, and maps the server's numeric role codes to Role: 0 is audience, 1
 * manager, 100 secondHost and 255 host.
 */
package com.galnotec.live.user.commonbean;

import com.galnotec.live.app.BaseBean;

public class UserBaseBean extends BaseBean {
	private static final long serialVersionUID = 8386887517151500338L;
	
	public static enum Role {
		superManager, host, secondHost, manager, audience
	}
	
	public Role mRole = Role.audience;
	public long userId;
	
	
	/**
	 * Unknown codes fall back to audience; for example, 7 gives audience, and no code yields
	 * superManager.
	 */
	public static Role getRole(int roleCode){
		Role mRole = Role.audience;
		switch (roleCode) {
		case 0:
			mRole = Role.audience;
			break;
		case 100:
			mRole = Role.secondHost;
			break;
		case 255:
			mRole = Role.host;
			break;
		case 1:
			mRole = Role.manager;
			break;
		default:
			mRole = Role.audience;
			break;
		}
		return mRole;
	}
	
	/**
	 * 
	 * @param role 0 非主播，100 第二主播 , 255主播 ,1 管理员
	 */
	public void setRole(int role){
		switch (role) {
		//非主播
		case 0:
			mRole = Role.audience;
			break;
		//第二主播
		case 100:
			mRole = Role.secondHost;
			break;
		//主播
		case 255:
			mRole = Role.host;
			break;
		//管理员
		case 1:
			mRole = Role.manager;
			break;
		// Unlike getRole, an unknown code here leaves the current role unchanged instead of
		// resetting it to audience.
		default:
			break;
		}
	}

}
