/*
 * Stand-in's EDI service, ediwebservice.asmx (see StandIn.java): waybill numbers with the branch of the city,
 * and the monthly-pay check, answered as ASMX XML strings.
 */
package standin;

import static standin.StandIn.s;

import com.google.gson.JsonObject;

class Edi {

	static final String EDI = "ediwebservice.asmx";
	static final String HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">";

	Edi(StandIn standIn) {
		standIn.on(EDI, "GetOrderCode", r -> {
			JsonObject branch = standIn.places.branch(r.p("CityName"), "");
			String message = "OK", code = "";
			if (branch == null) {
				message = "该城市暂未开通";
			} else if ("月结".equals(r.p("SettledWay")) && !monthly(standIn, r.p("CityName"), r.p("CusName"))) {
				message = "非月结客户";
			} else {
				code = standIn.orders.newWaybill();
			}
			String edi = "<LinkPointEdis><LinkPointEdi><ReturnMsg>" + message + "</ReturnMsg><OrderCode>" + code
					+ "</OrderCode><NFid>" + (branch == null ? "" : s(branch, "BranchCode")) + "</NFid><NFAbbName>"
					+ (branch == null ? "" : s(branch, "AbbName")) + "</NFAbbName></LinkPointEdi></LinkPointEdis>";
			return HEAD + edi.replace("<", "&lt;").replace(">", "&gt;") + "</string>";
		});
		standIn.on(EDI, "CheckCusIsMonthBalance", r -> HEAD + (monthly(standIn, r.p("CityName"), r.p("CusName")) ? "True" : "False") + "</string>");
	}

	private static boolean monthly(StandIn standIn, String city, String customer) {
		return StandIn.rows(standIn.seed.getAsJsonArray("monthly")).stream()
				.anyMatch(row -> s(row, "City").equals(city) && s(row, "CusName").equals(customer));
	}
}
