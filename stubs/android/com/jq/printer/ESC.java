// Stand-in of the JQ Bluetooth label printer SDK (com.jq.printer), written from the app's callers:
// the ESC command set; only the wake-up the app sends before a label.
package com.jq.printer;

public class ESC {
	private final JQPrinter printer;

	ESC(JQPrinter printer) {
		this.printer = printer;
	}

	public boolean wakeUp() {
		return printer.isOpen;
	}
}
