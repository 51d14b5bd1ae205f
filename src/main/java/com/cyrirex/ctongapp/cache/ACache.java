/*
 * Saves each string value as one UTF-8 file in an ACache folder inside the app cache directory,
 * and the JSON getters parse what getAsString reads back. Failures are printed and treated as a
 * missing value: put does nothing, and the getters return null. Nothing expires, so a value stays
 * until remove is called or the cache directory is emptied, for example by
 * DataCleanManager.cleanInternalCache.
 */
package com.cyrirex.ctongapp.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

/**
 * 本地缓存: 每个 key 的字符串存为应用缓存目录 ACache 下的一个文件
 */
public class ACache {
	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public static ACache get(Context context) {
		return new ACache(new File(context.getCacheDir(), "ACache"));
	}

	/**
	 * The file name is the key's hashCode in decimal and may be negative. A null key throws
	 * NullPointerException.
	 */
	private File fileOf(String key) {
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	public void put(String key, String value) {
		// Creates the folder on first use. If creation fails, the stream constructor throws an
		// IOException that is caught below.
		cacheDir.mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(fileOf(key));
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	public String getAsString(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// The buffer is sized from the file length and filled in a loop, because read may
			// return fewer bytes than asked. If the stream ends early, only the bytes actually
			// read are decoded.
			byte[] bytes = new byte[(int) file.length()];
			int read = 0;
			while (read < bytes.length) {
				int n = in.read(bytes, read, bytes.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return new String(bytes, 0, read, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public JSONObject getAsJSONObject(String key) {
		String value = getAsString(key);
		try {
			// Text that is not a JSON object yields null, the same result as a missing key.
			return value == null ? null : new JSONObject(value);
		} catch (JSONException e) {
			return null;
		}
	}

	public JSONArray getAsJSONArray(String key) {
		String value = getAsString(key);
		try {
			return value == null ? null : new JSONArray(value);
		} catch (JSONException e) {
			return null;
		}
	}

	public boolean remove(String key) {
		return fileOf(key).delete();
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
