// Stand-in of the JQ Bluetooth label printer SDK (com.jq.printer), written from the app's callers:
// a Code 128 barcode on the label; the stand-in keeps the text it encodes.
package com.jq.printer.jpl;

public class Barcode {
	public enum BAR_UNIT {
		x1, x2
	}

	public enum BAR_ROTATE {
		ANGLE_0
	}

	private final JPL jpl;

	Barcode(JPL jpl) {
		this.jpl = jpl;
	}

	public boolean code128(int x, int y, int barHeight, BAR_UNIT unit, BAR_ROTATE rotate, String text) {
		jpl.label.barcodes.add(text);
		return true;
	}
}
