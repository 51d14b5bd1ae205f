/*
 * Callback that hands a request code and its result Intent to whoever implements it.
 */
package com.cyrirex.ctongapp.methods;

import android.content.Intent;

public interface IActivityResult {
	public void callBack(int requestCode, Intent data);
}
