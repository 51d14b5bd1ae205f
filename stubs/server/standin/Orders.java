/*
 * Stand-in's orders in CTBusinessWebService.asmx (see StandIn.java): orders with their sender and receiver,
 * their status (Static) trail and tracking photos, address-book contacts and the couriers' positions, in memory.
 * A new order goes to the courier of the branch that the EDI named for it, else of the sender's area.
 */
package standin;

import static standin.StandIn.among;
import static standin.StandIn.answer;
import static standin.StandIn.money;
import static standin.StandIn.now;
import static standin.StandIn.number;
import static standin.StandIn.record;
import static standin.StandIn.s;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class Orders {

	static final String BS = Places.BS;
	static final String[] ORDER_KEYS = {"ID", "SerialNO", "OrderCode", "Static", "PayType", "Num", "Volume", "ProductName",
			"Remark", "SNFId", "SNFName", "SumbitTime", "SignWay", "SumbitUserid", "ordertime", "fromuserid", "touserid",
			"DiviType", "IsTractPhoto", "IsPayFor", "Price", "TotalMoney", "SignTime", "SignName", "BackRemark", "JobNumber",
			"OrderBarCode", "CreateTime", "UpDateTime"};
	/** What a submitted order may set; the rest the stand-in keeps or works out. */
	static final String[] EDITABLE = {"PayType", "Num", "Volume", "ProductName", "Remark", "SignWay", "BackRemark", "JobNumber"};
	static final String[] PARTY_KEYS = {"CompanyName", "FullName", "Phone", "Province", "Areaname", "City", "Address", "NearMallName", "NearMallint"};
	static final String[] CONTACT_KEYS = {"FullName", "Phone", "Province", "City", "AreaName", "Address", "CompanyName", "NearMallint", "TransceiverType"};
	/** The states each status endpoint may follow, and the one it sets. */
	static final Map<String, String[]> MOVES = Map.of(
			"SumbitStartDeliveryOrderInfo", new String[] {"0,1", "2"},
			"SumbitConfirmDeliveryOrderInfo", new String[] {"2,3", "3"},
			"SumbitDeliveryToThirdPartyOrderInfo", new String[] {"3", "4"},
			"SumbitPostConfirmDeliveryOrderInfo", new String[] {"4", "5"},
			"SumbitDeliveryOrderInfo", new String[] {"5", "6"},
			"SumbitCompleteDeliveryOrderInfo", new String[] {"5,6", "7"},
			"SumbitNotCompleteDeliveryOrderInfo", new String[] {"5,6", "8"});

	final StandIn standIn;
	final Accounts accounts;
	final List<JsonObject> orders = new ArrayList<>();
	final List<JsonObject> trail = new ArrayList<>();
	final List<JsonObject> images = new ArrayList<>();
	final List<JsonObject> contacts = new ArrayList<>();

	Orders(StandIn standIn) {
		this.standIn = standIn;
		this.accounts = standIn.accounts;
		standIn.on(BS, "SubmitOrderInfo", this::submit);
		standIn.on(BS, "GetOrderListBySearchTxt", r -> list(r, order -> r.p("userid").isEmpty() || s(order, "SumbitUserid").equals(r.p("userid"))));
		standIn.on(BS, "GetReceivOrderListBySearchTxt", r -> list(r, order -> s(order, "RevPhone").equals(r.p("userphone"))));
		standIn.on(BS, "GetDriverOrderListBySearchTxt", r -> list(r, order -> s(order, "fromuserid").equals(r.p("userid"))));
		standIn.on(BS, "GetDriverPostOrderListBySearchTxt", r -> list(r, order -> s(order, "touserid").equals(r.p("userid"))));
		standIn.on(BS, "GetOrderDetail", this::detail);
		standIn.on(BS, "GetOrderStaticList", r -> answer(true, "", StandIn.array(Accounts.of(trail, "OrderNo", r.p("orderno")))));
		standIn.on(BS, "GetOrderTrackImageList", r -> answer(true, "", StandIn.array(Accounts.of(images, "OrderNo", r.p("orderno")))));
		standIn.on(BS, "UploadFile", this::upload);
		standIn.on(BS, "UpdateOrderStatic", this::scan);
		standIn.on(BS, "SumbitApplyCanceOrderInfo", this::cancel);
		standIn.on(BS, "SumbitCompletePayForOrderInfo", this::pay);
		standIn.on(BS, "UpdateCarStatic", this::position);
		standIn.on(BS, "GetSenderList", r -> contacts(r, "1"));
		standIn.on(BS, "GetReceipterList", r -> contacts(r, "2"));
		standIn.on(BS, "SumbitTransceiverInfo", this::saveContact);
		MOVES.forEach((method, move) -> standIn.on(BS, method, r -> move(r, move[0], move[1])));
	}

	JsonObject order(String key, String value) {
		return value.isEmpty() ? null : orders.stream().filter(order -> s(order, key).equals(value)).findFirst().orElse(null);
	}

	/** A new waybill number: the seed's prefix and a serial. */
	String newWaybill() {
		return standIn.seed.get("waybillPrefix").getAsString() + String.format("%08d", standIn.nextId());
	}

	/** Orders a courier picked up (divitype 2) or delivered (1) between two days, both included. */
	long handled(String userid, String divitype, String start, String end) {
		String who = "1".equals(divitype) ? "touserid" : "fromuserid", when = "1".equals(divitype) ? "SignTime" : "PickTime";
		return orders.stream().filter(order -> s(order, who).equals(userid) && !s(order, when).isEmpty()
				&& s(order, when).substring(0, 10).compareTo(start) >= 0
				&& (end.isEmpty() || s(order, when).substring(0, 10).compareTo(end) <= 0)).count();
	}

	private String courierName(String userid) {
		JsonObject courier = accounts.user("ID", userid);
		return courier == null ? "" : s(accounts.member(userid), "FullName") + "（" + s(courier, "UserName") + "）";
	}

	/** Sets an order's state with a trail line, and tells its sender and its receiver. */
	private void state(JsonObject order, String state, String text) {
		order.addProperty("Static", state);
		order.addProperty("UpDateTime", now());
		line(order, text);
		accounts.message(s(order, "SumbitUserid"), "1", "您寄出的运单" + s(order, "OrderCode") + "：" + text);
		JsonObject receiver = accounts.user("UserName", s(order, "RevPhone"));
		if (receiver != null) {
			accounts.message(s(receiver, "ID"), "2", "寄给您的运单" + s(order, "OrderCode") + "：" + text);
		}
	}

	/** A line of an order's trail, at its present state. */
	private void line(JsonObject order, String text) {
		JsonObject line = record("ID", String.valueOf(standIn.nextId()), "OrderNo", s(order, "OrderCode"), "TrackType", s(order, "Static"),
				"TrMemo", text, "CreateDate", now(), "TrState", s(order, "Static"), "UserID", s(order, "SumbitUserid"));
		line.addProperty("TrShow", true);
		trail.add(line);
	}

	/** Fills an order from a submitted one: its editable fields, sender and receiver, then its price and kind. */
	private void fill(JsonObject order, JsonObject info, JsonObject sender, JsonObject receiver) {
		for (String key : EDITABLE) {
			if (info.has(key)) {
				order.addProperty(key, s(info, key));
			}
		}
		order.addProperty("IsTractPhoto", info.has("IsTractPhoto") && info.get("IsTractPhoto").getAsBoolean());
		for (String key : PARTY_KEYS) {
			if (sender.has(key)) {
				order.addProperty(key, s(sender, key));
			}
			if (receiver.has(key) && !"CompanyName".equals(key)) {
				order.addProperty("Rev" + key, s(receiver, key));
			}
		}
		order.addProperty("TransceiverType", "1");
		String price = standIn.places.price(s(order, "City"), s(order, "RevCity"), s(order, "Volume"), s(order, "Num"));
		order.addProperty("Price", price);
		order.addProperty("TotalMoney", price.isEmpty() ? "" : money(number(price) * number(s(order, "Num"))));
		order.addProperty("DiviType", s(order, "City").equals(s(order, "RevCity")) ? "直送" : "转运");
	}

	private Object submit(StandIn.Req r) {
		JsonObject mode = r.body("ordermode");
		JsonObject info = mode.has("OrderInfo") ? mode.getAsJsonObject("OrderInfo") : new JsonObject();
		JsonObject sender = mode.has("senderModel") ? mode.getAsJsonObject("senderModel") : new JsonObject();
		JsonObject receiver = mode.has("receiverModel") ? mode.getAsJsonObject("receiverModel") : new JsonObject();
		String id = s(info, "ID");
		if (!id.isEmpty() && !"0".equals(id)) {
			JsonObject order = order("ID", id);
			if (order == null) {
				return answer(false, "订单不存在", "");
			}
			fill(order, info, sender, receiver);
			String state = s(info, "Static");
			if (!state.isEmpty() && !state.equals(s(order, "Static"))) {
				state(order, state, "运单信息已由快递员核对");
			}
			order.addProperty("UpDateTime", now());
			return answer(true, "提交成功", id);
		}
		String code = s(info, "OrderCode").isEmpty() ? newWaybill() : s(info, "OrderCode");
		if (order("OrderCode", code) != null) {
			return answer(false, "运单号已存在", "");
		}
		if (s(sender, "FullName").isEmpty() || s(receiver, "FullName").isEmpty()) {
			return answer(false, "请填写寄件人和收件人", "");
		}
		id = String.valueOf(standIn.nextId());
		String time = now();
		JsonObject order = record("ID", id, "OrderID", id, "SerialNO", "SN" + id, "OrderCode", code, "SumbitUserid",
				s(info, "SumbitUserid").isEmpty() ? "0" : s(info, "SumbitUserid"), "fromuserid", "0", "touserid", "0",
				"SumbitTime", time, "ordertime", time, "CreateTime", time, "OrderBarCode", code, "SignTime", "", "SignName", "");
		order.addProperty("IsPayFor", false);
		fill(order, info, sender, receiver);
		JsonObject branch = standIn.places.branches.stream().filter(row -> s(row, "BranchCode").equals(s(info, "SNFId"))).findFirst()
				.orElse(standIn.places.branch(s(order, "City"), s(order, "Areaname")));
		order.addProperty("SNFId", branch == null ? "" : s(branch, "BranchCode"));
		order.addProperty("SNFName", branch == null ? "" : s(info, "SNFName").isEmpty() ? s(branch, "AbbName") : s(info, "SNFName"));
		orders.add(order);
		state(order, "0", "订单已提交");
		JsonObject courier = branch == null ? null : accounts.users.stream()
				.filter(user -> "3".equals(s(user, "UserType")) && s(user, "BranchCode").equals(s(branch, "BranchCode"))).findFirst().orElse(null);
		if (courier != null) {
			order.addProperty("fromuserid", s(courier, "ID"));
			state(order, "1", s(branch, "BranchName") + "已安排快递员" + courierName(s(courier, "ID")) + "上门取件");
			accounts.message(s(courier, "ID"), "4", "新的取件任务：运单" + code + "，" + s(order, "City") + s(order, "Areaname")
					+ s(order, "Address") + "，" + s(order, "FullName") + " " + s(order, "Phone"));
		}
		return answer(true, "下单成功", id);
	}

	private Object list(StandIn.Req r, Predicate<JsonObject> whose) {
		List<JsonObject> rows = orders.stream().filter(whose)
				.filter(order -> among(r.p("stateIndex"), s(order, "Static")) && s(order, "OrderCode").contains(r.p("searchtxt")))
				.collect(Collectors.toList());
		return answer(true, "", r.page(Accounts.newestFirst(rows)));
	}

	private Object detail(StandIn.Req r) {
		JsonObject order = order("OrderCode", r.p("ordercode"));
		JsonObject data = new JsonObject();
		if (order == null) {
			return answer(false, "没有该运单", data);
		}
		data.add("OrderInfo", Accounts.view(order, ORDER_KEYS));
		JsonArray parties = new JsonArray();
		for (String side : new String[] {"", "Rev"}) {
			JsonObject party = record("ID", s(order, "ID") + (side.isEmpty() ? "1" : "2"), "OrderID", s(order, "ID"),
					"TransceiverType", side.isEmpty() ? "1" : "2");
			for (String key : PARTY_KEYS) {
				party.addProperty(key, s(order, side + key));
			}
			parties.add(party);
		}
		data.add("OrderUserList", parties);
		return answer(true, "", data);
	}

	private JsonObject courier(String userid) {
		JsonObject user = accounts.user("ID", userid);
		return user != null && "3".equals(s(user, "UserType")) ? user : null;
	}

	private Object move(StandIn.Req r, String from, String to) {
		JsonObject order = order("ID", r.p("orderid"));
		String courier = r.p("devileruserid");
		if (courier(courier) == null) {
			return answer(false, "请以快递员账号登录", "");
		}
		if (order == null) {
			return answer(false, "订单不存在", "");
		}
		if (!among(from, s(order, "Static"))) {
			return answer(false, "运单当前状态不能办理该操作", "");
		}
		String name = courierName(courier), text;
		switch (to) {
		case "2":
			if (!among("0," + courier, s(order, "fromuserid"))) {
				return answer(false, "该订单已由其他快递员受理", "");
			}
			order.addProperty("fromuserid", courier);
			text = "快递员" + name + "已受理订单";
			break;
		case "3":
			order.addProperty("PickTime", now());
			text = "快递员" + name + "已取件";
			break;
		case "4":
			text = "快件已交付，发往" + s(order, "RevCity");
			break;
		case "5":
			order.addProperty("touserid", courier);
			accounts.message(courier, "5", "新的派送任务：运单" + s(order, "OrderCode") + "，" + s(order, "RevCity")
					+ s(order, "RevAreaname") + s(order, "RevAddress") + "，" + s(order, "RevFullName") + " " + s(order, "RevPhone"));
			text = "派送员" + name + "已接收快件";
			break;
		case "6":
			text = "快件正在派送，派送员" + name;
			break;
		case "7":
			order.addProperty("SignName", r.p("signame"));
			order.addProperty("SignTime", now());
			accounts.rewardReferrer(s(order, "SumbitUserid"), s(order, "ID"), s(order, "OrderCode"));
			text = "快件已签收，签收人：" + r.p("signame");
			break;
		default:
			order.addProperty("BackRemark", r.p("backremark"));
			text = "快件未能送达：" + r.p("backremark");
		}
		if (!to.equals(s(order, "Static"))) {
			state(order, to, text);
		}
		return answer(true, "操作成功", s(order, "ID"));
	}

	private Object cancel(StandIn.Req r) {
		JsonObject order = order("ID", r.p("orderid"));
		String userid = r.p("userid").isEmpty() ? r.p("devileruserid") : r.p("userid");
		if (order == null) {
			return answer(false, "订单不存在", "");
		}
		if (!userid.equals(s(order, "SumbitUserid")) && !userid.equals(s(order, "fromuserid"))) {
			return answer(false, "无权取消该订单", "");
		}
		if (!among("0,1,2", s(order, "Static"))) {
			return answer(false, "运单当前状态不能取消", "");
		}
		order.addProperty("BackRemark", r.p("backremark"));
		accounts.message(s(order, "fromuserid"), "6", "运单" + s(order, "OrderCode") + "已取消：" + r.p("backremark"));
		state(order, "8", "订单已取消：" + r.p("backremark"));
		return answer(true, "取消成功", s(order, "ID"));
	}

	private Object pay(StandIn.Req r) {
		JsonObject order = order("ID", r.p("orderid"));
		if (order == null || !r.p("userid").equals(s(order, "SumbitUserid"))) {
			return answer(false, "订单不存在", "");
		}
		if (order.get("IsPayFor").getAsBoolean()) {
			return answer(false, "订单已付款", "");
		}
		order.addProperty("IsPayFor", true);
		order.addProperty("UpDateTime", now());
		accounts.message(s(order, "fromuserid"), "6", "运单" + s(order, "OrderCode") + "已付款" + s(order, "TotalMoney") + "元");
		return answer(true, "付款成功", s(order, "ID"));
	}

	/** A parcel scanned somewhere: a trail line, and the first state of stateIndex when the order is not there yet. */
	private Object scan(StandIn.Req r) {
		JsonObject order = order("ID", r.p("orderid"));
		if (order == null) {
			return answer(false, "没有该运单", "");
		}
		String next = r.p("stateIndex").split(",")[0].trim(), text = "快件已在" + r.p("address") + "扫描";
		if (!next.isEmpty() && number(next) > number(s(order, "Static"))) {
			state(order, next, text);
		} else {
			line(order, text);
		}
		return answer(true, "扫描成功", s(order, "ID"));
	}

	private Object upload(StandIn.Req r) {
		JsonObject order = order("OrderCode", r.p("orderno"));
		if (order == null) {
			return answer(false, "没有该运单", "");
		}
		byte[] bytes;
		try {
			bytes = Base64.getMimeDecoder().decode(r.p("filecontent"));
		} catch (IllegalArgumentException e) {
			return answer(false, "图片有误", "");
		}
		if (bytes.length == 0) {
			return answer(false, "图片有误", "");
		}
		String id = String.valueOf(standIn.nextId()), name = id + "-" + r.p("filename").replaceAll("[^0-9A-Za-z.]", "");
		standIn.files.put(name, bytes);
		images.add(record("ID", id, "OrderNo", s(order, "OrderCode"), "ImgTilte", r.p("remark"), "URLPath", r.files + name,
				"PhyPath", "files/" + name, "UnloadTime", now(), "UserID", r.p("userid")));
		return answer(true, "上传成功", r.files + name);
	}

	private Object position(StandIn.Req r) {
		JsonObject courier = courier(r.p("deliveruserid"));
		if (courier == null) {
			return answer(false, "请以快递员账号登录", "");
		}
		courier.addProperty("Address", r.p("adddress"));
		courier.addProperty("Lat", r.p("lat"));
		courier.addProperty("Lgt", r.p("lgt"));
		return answer(true, "位置已更新", "");
	}

	private Object contacts(StandIn.Req r, String type) {
		List<JsonObject> rows = contacts.stream().filter(contact -> s(contact, "Memberid").equals(r.p("userid"))
				&& s(contact, "TransceiverType").equals(type)
				&& (s(contact, "FullName").contains(r.p("seartxt")) || s(contact, "Phone").contains(r.p("seartxt"))))
				.collect(Collectors.toList());
		return answer(true, "", StandIn.array(rows));
	}

	private Object saveContact(StandIn.Req r) {
		JsonObject sent = r.body("transerModel");
		String memberid = s(sent, "Memberid"), time = now();
		if (accounts.user("ID", memberid) == null) {
			return answer(false, "请先登录", "");
		}
		if (s(sent, "FullName").isEmpty() || s(sent, "Phone").isEmpty()) {
			return answer(false, "请填写姓名和电话", "");
		}
		JsonObject contact = contacts.stream().filter(row -> s(row, "Memberid").equals(memberid) && (s(row, "ID").equals(s(sent, "ID"))
				|| List.of("TransceiverType", "FullName", "Phone", "Address").stream().allMatch(key -> s(row, key).equals(s(sent, key)))))
				.findFirst().orElse(null);
		if (contact == null) {
			if (!"0".equals(s(sent, "ID")) && !s(sent, "ID").isEmpty()) {
				return answer(false, "联系人不存在", "");
			}
			contact = record("ID", String.valueOf(standIn.nextId()), "Memberid", memberid, "CreateTime", time);
			contacts.add(contact);
		}
		for (String key : CONTACT_KEYS) {
			if (sent.has(key)) {
				contact.addProperty(key, s(sent, key));
			}
		}
		contact.addProperty("UpdateTime", time);
		return answer(true, "保存成功", s(contact, "ID"));
	}
}
