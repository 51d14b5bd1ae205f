/*
 * Empties the app's cache, external cache, files or shared_prefs directory while keeping the
 * directories themselves. It also measures directory sizes and formats byte counts for display.
 */
package com.cyrirex.ctongapp.utils;

import java.io.File;

import android.content.Context;

/**
 * 清除本应用的缓存、文件和 SharedPreferences, 并计算目录大小
 */
public class DataCleanManager {
	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	public static void cleanExternalCache(Context context) {
		deleteContents(context.getExternalCacheDir());
	}

	public static void cleanFiles(Context context) {
		deleteContents(context.getFilesDir());
	}

	public static void cleanSharedPreference(Context context) {
		// shared_prefs sits beside the files directory in the app data directory, so it is found
		// through the files directory's parent.
		deleteContents(new File(context.getFilesDir().getParent(), "shared_prefs"));
	}

	/**
	 * Each child is emptied before it is deleted, because File.delete fails on a non-empty
	 * directory. A null argument or a plain file has no listing and returns at once.
	 */
	private static void deleteContents(File directory) {
		File[] files = directory == null ? null : directory.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteContents(file);
			file.delete();
		}
	}

	/**
	 * A plain file has no listing and counts its own length. A directory sums its children
	 * recursively and adds nothing for itself.
	 */
	public static long getFolderSize(File file) throws Exception {
		long size = 0;
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		for (File child : files) {
			size += getFolderSize(child);
		}
		return size;
	}

	/**
	 * Takes a byte count and shows 0K below 1024 bytes. Otherwise it shows two decimals in the
	 * largest unit still at least 1; for example, 1536 gives 1.50KB.
	 */
	public static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return "0K";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return String.format("%.2fKB", kiloByte);
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return String.format("%.2fMB", megaByte);
		}
		return String.format("%.2fGB", gigaByte);
	}
}
