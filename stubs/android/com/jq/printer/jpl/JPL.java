// Stand-in of the JQ Bluetooth label printer SDK (com.jq.printer), written from the app's callers:
// the label language: page, text, text area and barcode draw into the label that page.start began until
// page.end, and page.print() adds it to printed, where a test reads each label's texts and barcodes.
package com.jq.printer.jpl;

import java.util.ArrayList;
import java.util.List;

public class JPL {
	public enum ROTATE {
		ROTATE_0
	}

	/** What one label draws, in drawing order. */
	public static class Label {
		public final List<String> texts = new ArrayList<String>();
		public final List<String> barcodes = new ArrayList<String>();
	}

	public final List<Label> printed = new ArrayList<Label>();
	Label label = new Label();
	public final Page page = new Page(this);
	public final Text text = new Text(this);
	public final TextArea textarea = new TextArea(this);
	public final Barcode barcode = new Barcode(this);
}
