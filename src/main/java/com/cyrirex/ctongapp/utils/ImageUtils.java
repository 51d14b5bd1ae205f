/*
 * Decodes images at reduced size in two passes. The first pass reads only the bounds into the
 * options, sampleSize derives a power-of-two inSampleSize from them, and the second pass decodes
 * the pixels with it. getUriBitmap reads through the content resolver and returns null on IO
 * errors, while getSmallBitmap reads a file path with a fixed 480 by 800 limit.
 */
package com.cyrirex.ctongapp.utils;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * 按尺寸缩小读取图片
 */
public class ImageUtils {
	public static Bitmap getUriBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(context, uri, options);
			options.inSampleSize = sampleSize(options, maxWidth, maxHeight);
			options.inJustDecodeBounds = false;
			// decode opens a new stream for this pass, since the bounds pass used up and closed
			// the first one.
			return decode(context, uri, options);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = sampleSize(options, 480, 800);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	private static int sampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
		int sample = 1;
		// Doubles while halving once more would still meet either limit. For example, 4000×3000
		// against 480×800 goes 1, 2, 4, 8, since 4000/8 = 500 ≥ 480, and stops because 4000/16 =
		// 250 and 3000/16 = 187 are both below their limits.
		while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		return sample;
	}
}
