/*
 * Fills two lists from the default Bluetooth adapter. Bonded devices are added once in onCreate,
 * and devices from ACTION_FOUND broadcasts are added while discovery runs. Each list keeps a
 * parallel address list in the same order as its adapter rows, and onItemClick indexes it by
 * position to return the chosen address. The receiver is registered in onCreate and unregistered,
 * with discovery cancelled, in onDestroy.
 */
package com.cyrirex.ctongapp.activity.prinesetting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrirex.ctongapp.R;
import com.cyrirex.ctongapp.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印设备：列出已配对和搜索到的蓝牙设备；点选一台即以 RESULT_OK 返回，
 * 其地址放在 extra "Bluetooth Device Adrress"（调用方读取的写法）。
 */
public class SearchEquipment extends BaseActivity implements AdapterView.OnItemClickListener {

	private BluetoothAdapter btAdapter;
	/**
	 * Addresses in the row order of bondedAdapter. The receiver also checks this list, so a bonded
	 * device seen again during discovery is not listed twice.
	 */
	private List<String> bondedAddress = new ArrayList<String>();
	private List<String> foundAddress = new ArrayList<String>();
	private ArrayAdapter<String> bondedAdapter, foundAdapter;
	private ListView bondedListview, foundListview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_shebei);
		showHeads(false, "打印设备", null, null);
		bondedListview = (ListView) findViewById(R.id.acc_print_Listview);
		foundListview = (ListView) findViewById(R.id.acc_print_below_Listview);
		bondedAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		foundAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		bondedListview.setAdapter(bondedAdapter);
		foundListview.setAdapter(foundAdapter);
		bondedListview.setOnItemClickListener(this);
		foundListview.setOnItemClickListener(this);
		// Registered before discovery starts, so no ACTION_FOUND broadcast from this scan is
		// missed.
		registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
		btAdapter = BluetoothAdapter.getDefaultAdapter();
		// Without a default adapter, both lists stay empty and no discovery starts.
		if (btAdapter != null) {
			for (BluetoothDevice device : btAdapter.getBondedDevices()) {
				addDevice(device, bondedAddress, bondedAdapter);
			}
			btAdapter.startDiscovery();
		}
	}

	/**
	 * Skips null devices and addresses already in the given list, so a device reported several
	 * times appears once. Adding the address and the row together keeps list positions aligned.
	 */
	private void addDevice(BluetoothDevice device, List<String> address, ArrayAdapter<String> adapter) {
		if (device != null && !address.contains(device.getAddress())) {
			address.add(device.getAddress());
			adapter.add(device.getName() + "\n" + device.getAddress());
		}
	}

	private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (device != null && !bondedAddress.contains(device.getAddress())) {
				addDevice(device, foundAddress, foundAdapter);
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Picks the address list that belongs to the tapped ListView. The position is valid for it
		// because addDevice adds rows and addresses together.
		String address = (parent == bondedListview ? bondedAddress : foundAddress).get(position);
		Intent intent = new Intent();
		intent.putExtra("Bluetooth Device Adrress", address);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate. Discovery is cancelled as well, since it would
		// otherwise keep running after the screen closes.
		unregisterReceiver(foundReceiver);
		if (btAdapter != null) {
			btAdapter.cancelDiscovery();
		}
	}
}
