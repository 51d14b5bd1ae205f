/*
 * Drives the courier screens against orders booked and advanced over HTTP, and checks the rules
 * those screens enforce. A task row shows the receiver's address and phone, and a prepaid order
 * cannot be confirmed until it is paid. A search, a reload or finishing a piece scan starts again
 * at the first page. Printing without a connected printer, or scanning a code at the wrong stage
 * or twice, is refused with a toast, and the order's Static value does not change. Each test books
 * orders with book, moves them with move, opens a screen with center and follows started
 * activities with next. Lists fill asynchronously, so their contents are polled with waitFor.
 */
package com.cyrirex.ctongapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.cyrirex.ctongapp.activity.center.DayingOrderCenterActivi;
import com.cyrirex.ctongapp.activity.center.DetailNewOrderActivity;
import com.cyrirex.ctongapp.activity.center.ReceicveOrder;
import com.cyrirex.ctongapp.activity.center.SendOrderCenterActivity;
import com.cyrirex.ctongapp.activity.center.SendZiyundan;
import com.cyrirex.ctongapp.activity.prinesetting.SearchEquipment;

/** Rules and error paths the courier jobs rest on. */
public class CourierRulesTest extends CourierTestBase {

	@Test
	public void rowsShowTheReceiversAddressAndAPrepaidOrderIsConfirmedOnlyOncePaid() {
		// Both orders pay on delivery ("2"). book answers "CT" plus the phone, so their codes are
		// CT13700000801 and CT13700000802, which are later matched as row text.
		String far = book("13700000801", "广州市", "2"), city = book("13700000802", "上海市", "2");
		for (String code : new String[] {far, city}) {
			// These four status calls bring each order to where the send-task list shows it. move
			// asserts Code "1" after each call, so the order of the names matters.
			move(code, "SumbitStartDeliveryOrderInfo", "SumbitConfirmDeliveryOrderInfo", "SumbitDeliveryToThirdPartyOrderInfo",
					"SumbitPostConfirmDeliveryOrderInfo");
		}
		// center logs the courier in, opens the app-centre tab and taps the send entry; next
		// builds the SendOrderCenterActivity that the tap starts.
		SendOrderCenterActivity tasks = next(center(R.id.fac_send_single), SendOrderCenterActivity.class);
		ListView rows = tasks.findViewById(R.id.aso_send_Listview_center);
		// row answers -1 when nothing matches and counts position 0, so "> 0" asks for a match
		// after the first position.
		waitFor("the receivers' addresses", () -> row(rows, "广东省广州市福田区深南中路2号") > 0 && row(rows, city) > 0);
		// For the Shanghai order book sets the province to the city itself. The row holding that
		// order's code must be the same row whose text holds this address, which begins with a
		// space.
		assertEquals(row(rows, city), row(rows, " 上海市福田区深南中路2号"));
		// The phone shown is the receiver's phone from book's request, not the phone the order was
		// booked with.
		TextView phone = rows.getAdapter().getView(row(rows, city), null, rows).findViewById(R.id.isol_tel_num);
		assertEquals("13911112222", phone.getText().toString());

		// A third on-delivery order, booked after the first two have moved on, so the collect
		// screen lists it on its own.
		book("13700000803", "深圳市", "2");
		ReceicveOrder screen = next(center(R.id.fac_collect_the_single), ReceicveOrder.class);
		ListView list = screen.findViewById(R.id.aso_order_Listview);
		// row answers the first match, so "== 1" puts this order in the first row after position
		// 0.
		waitFor("the new orders", () -> row(list, "CT13700000803") == 1);
		// Pay type "1" is prepaid. This order is booked after the screen opened, so it only shows
		// after the reload below.
		String prepaid = book("13700000804", "深圳市", "1");
		// book ends with a logout, so the courier logs in again before the screen asks the server
		// for its list.
		courier();
		// The unfinished tab reloads the list, but its refresh runs after a delay; each poll calls
		// later() to let that time pass.
		screen.findViewById(R.id.aos_unfinish_btn).performClick();
		// Only the prepaid order is unpaid, and it must be the first order row, because the tap
		// below goes to position 1.
		waitFor("the prepaid order's pay state", () -> later() && row(list, prepaid) == 1 && row(list, "未付款") == 1);
		tap(list, 1);
		DetailNewOrderActivity detail = next(screen, DetailNewOrderActivity.class);
		detail.findViewById(R.id.acoi_commit_order).performClick();
		// An unpaid prepaid order is not confirmed: the commit button starts no activity at all.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		String id = order(prepaid).get("ID").getAsString();
		// The customer pays through the server directly, using the customer's id and the order's
		// ID from the detail lookup.
		call("CTBusinessWebService.asmx/SumbitCompletePayForOrderInfo", "userid", customer("13700000804"), "orderid", id);
		courier();
		screen.findViewById(R.id.aos_unfinish_btn).performClick();
		// Every row holding the prepaid code must also be the row that holds 已付款; a paid label on
		// some other row does not count.
		waitFor("the prepaid order paid", () -> later() && row(list, prepaid) > 0 && row(list, "已付款") == row(list, prepaid));
		tap(list, row(list, prepaid));
		DetailNewOrderActivity paid = next(screen, DetailNewOrderActivity.class);
		paid.findViewById(R.id.acoi_commit_order).performClick();
		// Once the order is paid, commit leads on to the print screen, and next waits for it to
		// start.
		next(paid, DayingOrderCenterActivi.class);
	}

	@Test
	public void aSearchOrAReloadAfterLoadingMoreStartsAtTheFirstPage() {
		// Eleven orders are booked. The test expects the oldest one, codes[0], to appear only
		// after onLoadMore fetches the next page.
		String[] codes = new String[11];
		for (int i = 0; i < codes.length; i++) {
			// The phones run from 13700000910 to 13700000920, so the codes run from CT13700000910
			// to CT13700000920, and codes[10] is the last one booked.
			codes[i] = book("137000009" + (10 + i), "深圳市", "2");
			move(codes[i], "SumbitStartDeliveryOrderInfo", "SumbitConfirmDeliveryOrderInfo");
		}
		String newest = codes[10];
		ReceicveOrder screen = next(center(R.id.fac_collect_the_single), ReceicveOrder.class);
		ListView list = screen.findViewById(R.id.aso_order_Listview);
		// The aos_unreceive_btn tab lists orders that have gone through these two status calls.
		screen.findViewById(R.id.aos_unreceive_btn).performClick();
		waitFor("a page of orders in progress", () -> later() && row(list, newest) > 0);
		// onLoadMore asks for the next page; later() inside the condition lets its delayed work
		// run.
		screen.onLoadMore();
		waitFor("the next page", () -> later() && row(list, codes[0]) > 0);
		((EditText) screen.findViewById(R.id.sss_edit_content)).setText(newest);
		screen.findViewById(R.id.sss_search).performClick();
		// A search replaces the loaded pages rather than adding to them, so codes[0], which came
		// with the second page, has to be gone.
		waitFor("the order searched", () -> row(list, newest) > 0 && row(list, codes[0]) < 0);

		for (String code : codes) {
			// Two more status calls move all eleven orders into the send-task list.
			move(code, "SumbitDeliveryToThirdPartyOrderInfo", "SumbitPostConfirmDeliveryOrderInfo");
		}
		SendOrderCenterActivity tasks = next(center(R.id.fac_send_single), SendOrderCenterActivity.class);
		ListView rows = tasks.findViewById(R.id.aso_send_Listview_center);
		waitFor("a page of new tasks", () -> row(rows, newest) > 0);
		tasks.onLoadMore();
		waitFor("the next page", () -> later() && row(rows, codes[0]) > 0);
		// Tapping the isol_mingxi view of codes[0]'s row opens SendZiyundan for that order's
		// pieces.
		rows.getAdapter().getView(row(rows, codes[0]), null, rows).findViewById(R.id.isol_mingxi).performClick();
		SendZiyundan pieces = next(tasks, SendZiyundan.class);
		// book always orders two pieces, so the pieces are scanned as the code plus "-1" and then
		// "-2".
		scan(pieces, codes[0] + "-1");
		scan(pieces, codes[0] + "-2");
		// Once every piece is scanned, the task list reloads from page one: codes[0], which only
		// page two held, is absent while newest is back.
		waitFor("the new tasks reloaded from the first page", () -> row(rows, codes[0]) < 0 && row(rows, newest) > 0);
	}

	@Test
	public void printingAndScanningRefuseWhatTheyCannotDo() {
		// An on-delivery order that has had only the start call, so the collect screen still lists
		// it.
		String code = book("13700000811", "广州市", "2");
		move(code, "SumbitStartDeliveryOrderInfo");
		ReceicveOrder screen = next(center(R.id.fac_collect_the_single), ReceicveOrder.class);
		ListView list = screen.findViewById(R.id.aso_order_Listview);
		waitFor("the accepted order", () -> row(list, code) > 0);
		tap(list, row(list, code));
		DetailNewOrderActivity detail = next(screen, DetailNewOrderActivity.class);
		// Committing an accepted order goes straight on to the print screen.
		detail.findViewById(R.id.acoi_commit_order).performClick();
		DayingOrderCenterActivi print = next(detail, DayingOrderCenterActivi.class);
		// With no printer connected the print button only shows a toast; the order's Static value
		// is checked below to confirm it did not move.
		print.findViewById(R.id.ado_point_order).performClick();
		assertEquals("打印机未连接", toast());
		print.findViewById(R.id.stn_right_btn).performClick();
		SearchEquipment equipment = next(print, SearchEquipment.class);
		// Backing out of the device search leaves its own result code. Passing that result to the
		// print screen makes it report a failed connection.
		equipment.findViewById(R.id.stn_backBtn).performClick();
		shadowOf(print).receiveResult(equipment.getIntent(), shadowOf(equipment).getResultCode(), null);
		assertEquals("打印机连接失败", toast());
		print.findViewById(R.id.stn_right_btn).performClick();
		SearchEquipment chosen = next(print, SearchEquipment.class);
		// With the Bluetooth adapter disabled, opening the chosen device address fails and the
		// screen shows 打印机Open失败.
		BluetoothAdapter.getDefaultAdapter().disable();
		shadowOf(print).receiveResult(chosen.getIntent(), Activity.RESULT_OK, new Intent().putExtra("Bluetooth Device Adrress", "00:11:22:33:44:55"));
		assertEquals("打印机Open失败", toast());
		// After the failed open, the printer still counts as not connected.
		print.findViewById(R.id.ado_point_order).performClick();
		assertEquals("打印机未连接", toast());
		// None of the refused print attempts changed the order: its Static value is still "2".
		assertEquals("2", order(code).get("Static").getAsString());

		move(code, "SumbitConfirmDeliveryOrderInfo");
		SendOrderCenterActivity tasks = next(center(R.id.fac_send_single), SendOrderCenterActivity.class);
		// After a single confirm call the order is not yet deliverable, so scanning it on the task
		// screen is refused.
		scan(tasks, code);
		waitFor("the refusal", () -> "该单号不可送".equals(toast()));
		move(code, "SumbitDeliveryToThirdPartyOrderInfo", "SumbitPostConfirmDeliveryOrderInfo");
		// SendZiyundan is built directly with the extras the task list would pass: the code, a
		// piece count of "2" and the order ID.
		SendZiyundan pieces = Robolectric.buildActivity(SendZiyundan.class, new Intent().putExtra("ordercode", code)
				.putExtra("num", "2").putExtra("orderid", order(code).get("ID").getAsString())).setup().get();
		scan(pieces, code + "-1");
		// The same piece is scanned a second time and refused with 该单已存在.
		scan(pieces, code + "-1");
		assertEquals("该单已存在", toast());
		// Static reads "5" after the two further status calls, and the repeated scan leaves it
		// there.
		assertEquals("5", order(code).get("Static").getAsString());
	}
}
