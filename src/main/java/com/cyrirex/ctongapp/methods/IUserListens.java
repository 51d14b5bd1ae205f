package com.cyrirex.ctongapp.methods;

import com.cyrirex.ctongapp.callbackinfo.LoginCallBackInfo;

/**
 * 用户信息变化时调用
 */
public interface IUserListens {
	

	/**
	 *用户信息发生变化设置用户信息
	 * @param loginCallBackInfo 传过来的model
	 */
	public void setuserInfo(LoginCallBackInfo loginCallBackInfo);

}
