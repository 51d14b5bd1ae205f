// Stand-in of the JQ Bluetooth label printer SDK (com.jq.printer), written from the app's callers:
// text wrapped inside an area of the label.
package com.jq.printer.jpl;

public class TextArea {
	private final JPL jpl;

	TextArea(JPL jpl) {
		this.jpl = jpl;
	}

	public boolean setArea(int x, int y, int width, int height) {
		return true;
	}

	public boolean drawOut(int x, int y, String text) {
		jpl.label.texts.add(text);
		return true;
	}
}
