// Stand-in of the JQ Bluetooth label printer SDK (com.jq.printer), written from the app's callers:
// a line of text on the label, at a point or aligned to an edge.
package com.jq.printer.jpl;

import com.jq.printer.JQPrinter;

public class Text {
	public enum TEXT_ENLARGE {
		x1
	}

	private final JPL jpl;

	Text(JPL jpl) {
		this.jpl = jpl;
	}

	public boolean drawOut(int x, int y, String text, int fontHeight, boolean bold, boolean reverse, boolean underline, boolean deleteLine, TEXT_ENLARGE width, TEXT_ENLARGE height, JPL.ROTATE rotate) {
		jpl.label.texts.add(text);
		return true;
	}

	public boolean drawOut(JQPrinter.ALIGN align, int y, String text, int fontHeight, boolean bold, boolean reverse, boolean underline, boolean deleteLine, TEXT_ENLARGE width, TEXT_ENLARGE height, JPL.ROTATE rotate) {
		jpl.label.texts.add(text);
		return true;
	}
}
