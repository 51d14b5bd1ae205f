/*
 * Turns text into black-on-white bitmaps with ZXing. encode2dAsBitmap encodes the contents as Code
 * 128 or QR and copies the bit matrix into ARGB pixels. creatBarcode can then add the contents as
 * a text line under the bars. saveBitmap2file writes any bitmap to external storage through
 * ScreenShot.savePic.
 */
package com.cyrirex.ctongapp.print;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.cyrirex.ctongapp.utils.ScreenShot;

/**
 * 生成条形码 (barType 1: Code 128) 和二维码 (barType 2: QR code) 图片
 */
public class BarcodeCreater {
	/** A barcode of contents, with the contents written under the bars when displayCode is set. */
	public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
			boolean displayCode, int barType) {
		Bitmap barcode = encode2dAsBitmap(contents, desiredWidth, desiredHeight, barType);
		// An encoding failure passes null straight through, and without displayCode the bare bars
		// are returned.
		if (barcode == null || !displayCode) {
			return barcode;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
		paint.setTextAlign(Paint.Align.CENTER);
		// One line of font spacing, rounded to the nearest pixel. The new bitmap is taller than
		// the bars by exactly this amount.
		int textHeight = (int) (paint.getFontSpacing() + 0.5f);
		Bitmap bitmap = Bitmap.createBitmap(barcode.getWidth(), barcode.getHeight() + textHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(barcode, 0, 0, null);
		// The baseline is the bar height minus ascent. Ascent is negative, so the text top sits
		// just under the bars, and x is the centre to match Align.CENTER.
		canvas.drawText(contents, barcode.getWidth() / 2f, barcode.getHeight() - paint.ascent(), paint);
		return bitmap;
	}

	/** The bars alone; null when contents cannot be encoded. */
	public static Bitmap encode2dAsBitmap(String contents, int desiredWidth, int desiredHeight, int barType) {
		// Any barType other than 2 produces Code 128.
		BarcodeFormat format = barType == 2 ? BarcodeFormat.QR_CODE : BarcodeFormat.CODE_128;
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Margin 1 keeps a one-module quiet zone. The character set lets QR codes carry non-ASCII
		// text such as Chinese.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix;
		try {
			// The matrix can be larger than the requested size when the content needs more
			// modules. The bitmap takes the matrix size, not the requested one.
			matrix = new MultiFormatWriter().encode(contents, format, desiredWidth, desiredHeight, hints);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return null;
		}
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// Pixels are stored row by row, with (x, y) at y * width + x.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/** Writes the bitmap as a PNG named fileName in external storage. */
	public static void saveBitmap2file(Bitmap bitmap, String fileName) {
		// The path is the external storage root plus fileName. Save errors are printed inside
		// savePic and are not thrown.
		ScreenShot.savePic(bitmap, new File(Environment.getExternalStorageDirectory(), fileName).getPath());
	}
}
