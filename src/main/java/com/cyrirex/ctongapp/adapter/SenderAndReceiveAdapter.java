/*
 * Builds a PersonInfoAdapter from a contact list and a check flag, passing null for the
 * constructor's last two arguments.
 */
package com.cyrirex.ctongapp.adapter;

import java.util.List;

import android.content.Context;

import com.cyrirex.ctongapp.httpinfo.info.SenderInfo;

/**
 * 寄件人/收件人管理的列表: the contact rows of PersonInfoAdapter, without the swipe listener.
 */
public class SenderAndReceiveAdapter extends PersonInfoAdapter {
	public SenderAndReceiveAdapter(List<SenderInfo> list, boolean ischeck, Context context) {
		super(context, list, ischeck, null, null);
	}
}
