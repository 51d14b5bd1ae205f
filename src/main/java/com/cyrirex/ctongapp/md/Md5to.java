/*
 * Returns the MD5 of text's UTF-8 bytes as 32 lowercase hex digits. Missing MD5 or UTF-8 support
 * surfaces as IllegalStateException.
 */
package com.cyrirex.ctongapp.md;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 加密: UTF-8 文本的 32 位小写十六进制摘要
 */
public class Md5to {
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// The mask turns byte -1 into 255, which prints as ff.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
