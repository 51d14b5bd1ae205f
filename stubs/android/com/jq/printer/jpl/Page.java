// Stand-in of the JQ Bluetooth label printer SDK (com.jq.printer), written from the app's callers:
// a label page: start begins a new label, end closes it (what is drawn after end is not on it), print
// sends the closed label (keeps it in JPL.printed).
package com.jq.printer.jpl;

public class Page {
	public enum PAGE_ROTATE {
		x0
	}

	private final JPL jpl;
	private JPL.Label ended = new JPL.Label();

	Page(JPL jpl) {
		this.jpl = jpl;
	}

	public boolean start(int x, int y, int width, int height, PAGE_ROTATE rotate) {
		jpl.label = new JPL.Label();
		return true;
	}

	public boolean end() {
		ended = jpl.label;
		jpl.label = new JPL.Label();
		return true;
	}

	public boolean print() {
		jpl.printed.add(ended);
		ended = new JPL.Label();
		return true;
	}
}
