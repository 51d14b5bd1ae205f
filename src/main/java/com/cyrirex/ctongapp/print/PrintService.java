package com.cyrirex.ctongapp.print;

/**
 * 打印参数
 */
public class PrintService {
	/** 打印机一行的字节数 (48 字节 = 384 点); 条码图片的宽度按它算. */
	public static int imageWidth = 48;
}
