// Stand-in of the JQ Bluetooth label printer SDK (com.jq.printer), written from the app's callers:
// a printer at a Bluetooth address. open() succeeds when the adapter is on and the address is valid; the
// stand-in is then ready at once, and jpl keeps what each printed label draws (jpl.printed).
package com.jq.printer;

import android.bluetooth.BluetoothAdapter;

import com.jq.printer.jpl.JPL;

public class JQPrinter {
	public enum PRINTER_TYPE {
		JLP351
	}

	public enum ALIGN {
		LEFT, RIGHT
	}

	private final BluetoothAdapter adapter;
	private final String address;
	public boolean isOpen;
	public final JQPrinterInfo printerInfo = new JQPrinterInfo();
	public final ESC esc = new ESC(this);
	public final JPL jpl = new JPL();

	public JQPrinter(BluetoothAdapter adapter, String address) {
		this.adapter = adapter;
		this.address = address;
	}

	public boolean open(PRINTER_TYPE type) {
		isOpen = adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(address);
		return isOpen;
	}

	public boolean wakeUp() {
		return isOpen;
	}

	public boolean close() {
		isOpen = false;
		return true;
	}

	public Port.PORT_STATE getPortState() {
		return isOpen ? Port.PORT_STATE.PORT_OPEND : Port.PORT_STATE.PORT_CLOSED;
	}

	public boolean getPrinterState(int timeout) {
		return isOpen;
	}
}
