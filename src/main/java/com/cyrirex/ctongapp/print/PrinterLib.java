/*
 * Exposes two native image routines from the printer library. The static block loads that library
 * when the class is first initialised, so both methods depend on it.
 */
package com.cyrirex.ctongapp.print;

public class PrinterLib {

	/**
	 * 加载.so库文件
	 */
	static {
		// If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class
		// fails to initialise.
		System.loadLibrary("printer");
	}

	/** 
	 * 将彩色图片转换为黑白图片 
	 * @param pixels 像素信息 
	 * @return 灰度图的像素信息 
	 */  

	public static native int[] imgToGray(int[] pixels, int w, int h);

	/** 
	 * 将灰度图片转成二进制点阵 
	 * @param pixels 图片灰度像素点 
	 * @param w 图片宽度 
	 * @param h 图片 高度 
	 * @return 图片点阵 
	 */ 
	public static native byte[] getBitmapData(int[] pixels, int w, int h);
}
