// Stand-in of the JQ Bluetooth label printer SDK (com.jq.printer), written from the app's callers:
// the state of the printer's Bluetooth port.
package com.jq.printer;

public class Port {
	public enum PORT_STATE {
		PORT_OPEND, PORT_CLOSED
	}
}
