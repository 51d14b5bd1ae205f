/*
 * Argument-less callback; CountService calls setMsg when its countdown reaches zero, as the signal
 * to unbind.
 */
package com.cyrirex.ctongapp.methods;

public interface IUnbindServicemsg {
	/**
	 *解绑组件通知
	 */
	public void setMsg();
	

}
