// Stand-in of the JQ Bluetooth label printer SDK (com.jq.printer), written from the app's callers:
// the printer's reported state; the stand-in's cover is shut and its paper never runs out.
package com.jq.printer;

public class JQPrinterInfo {
	public boolean isCoverOpen;
	public boolean isNoPaper;

	public void stateReset() {
		isCoverOpen = false;
		isNoPaper = false;
	}
}
