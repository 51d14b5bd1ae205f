/*
 * Stand-in's places and prices in CTBusinessWebService.asmx (see StandIn.java): provinces, cities and areas,
 * branches, malls, goods names, volume bands, freight by route and customer-service contacts, all from the seed.
 */
package standin;

import static standin.StandIn.answer;
import static standin.StandIn.array;
import static standin.StandIn.number;
import static standin.StandIn.record;
import static standin.StandIn.s;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Registers business-service handlers that answer from the seed: province keys, a province's city
 * keys, a city's area array, goods numbered from 1, volume bands, malls and branches filtered by
 * place names where an empty name matches all, branch search by substring paged ten at a time,
 * freight by exact send and destination city, and a contact for a city and area, else the first
 * contact with no city. The constructor gives each list's rows IDs from 1. price strips a volume
 * such as "3.5x" to 3.5, divides by the pieces, takes the first band whose MaxValue holds the
 * result, and reads that route's V1 to V3, capped at V3.
 */
class Places {

	static final String BS = "CTBusinessWebService.asmx";

	final JsonObject regions;
	final List<JsonObject> branches, malls, freight, service, volumes;

	Places(StandIn standIn) {
		JsonObject seed = standIn.seed;
		regions = seed.getAsJsonObject("regions");
		branches = numbered(seed, "branches");
		malls = numbered(seed, "malls");
		freight = numbered(seed, "freight");
		service = numbered(seed, "service");
		volumes = numbered(seed, "volumes");
		List<JsonObject> goods = new ArrayList<>();
		seed.getAsJsonArray("goods").forEach(name -> goods.add(record("ID", String.valueOf(goods.size() + 1), "ProductName", name.getAsString())));

		standIn.on(BS, "GetProvinceList", r -> answer(true, "", array(new ArrayList<>(regions.keySet()))));
		standIn.on(BS, "GetCityListByProvince", r -> names(province(r.p("provicename"))));
		standIn.on(BS, "GetAreaListByCity", r -> {
			JsonObject cities = province(r.p("provicename"));
			return names(cities != null && cities.has(r.p("cityname")) ? cities.getAsJsonArray(r.p("cityname")) : null);
		});
		standIn.on(BS, "GetProductNameList", r -> answer(true, "", array(goods)));
		standIn.on(BS, "GetVolumeList", r -> answer(true, "", array(volumes)));
		standIn.on(BS, "GetMallInfoListByArea", r -> answer(true, "", array(malls.stream()
				.filter(mall -> matches(mall, "Province", r.p("provicename")) && matches(mall, "City", r.p("cityname"))
						&& matches(mall, "AreaName", r.p("areaname")))
				.collect(Collectors.toList()))));
		standIn.on(BS, "GetBranchInfoList", r -> answer(true, "", r.page(branches.stream()
				.filter(branch -> r.p("searchtxt").isEmpty() || List.of("BranchName", "BranchTel", "Province", "City", "Counties", "Address")
						.stream().anyMatch(key -> s(branch, key).contains(r.p("searchtxt"))))
				.collect(Collectors.toList()))));
		standIn.on(BS, "GetBranchInfoListByArea", r -> answer(true, "", r.page(branches.stream()
				.filter(branch -> matches(branch, "Province", r.p("provicename")) && matches(branch, "City", r.p("cityname"))
						&& matches(branch, "Counties", r.p("areaname")))
				.collect(Collectors.toList()))));
		standIn.on(BS, "GetShipMentInfo", r -> {
			JsonObject route = route(r.p("sendcity"), r.p("tocity"));
			if (route == null) {
				return answer(false, "没有运费信息", new JsonObject());
			}
			JsonObject data = route.deepCopy();
			data.addProperty("SpNo", "SP" + s(route, "ID"));
			data.addProperty("SendProvice", r.p("sendprovince"));
			data.addProperty("SendAreaList", r.p("sendareaname"));
			data.addProperty("ToProvice", r.p("toprovince"));
			data.addProperty("ToAreaList", r.p("toareaname"));
			return answer(true, "", data);
		});
		standIn.on(BS, "GetKufuInfo", r -> {
			JsonObject contact = service.stream().filter(row -> !s(row, "City").isEmpty() && s(row, "City").equals(r.p("city"))
					&& (s(row, "AreaName").isEmpty() || s(row, "AreaName").equals(r.p("areaname")))).findFirst()
					.orElse(service.stream().filter(row -> s(row, "City").isEmpty()).findFirst().orElse(null));
			return contact == null ? answer(false, "暂无客服", new JsonObject()) : answer(true, "", contact);
		});
	}

	private static List<JsonObject> numbered(JsonObject seed, String key) {
		List<JsonObject> rows = StandIn.rows(seed.getAsJsonArray(key));
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).addProperty("ID", String.valueOf(i + 1));
		}
		return rows;
	}

	/** A place matches an empty criterion; otherwise the names must be equal. */
	private static boolean matches(JsonObject row, String key, String value) {
		return value.isEmpty() || s(row, key).equals(value);
	}

	private JsonObject province(String name) {
		return regions.has(name) ? regions.getAsJsonObject(name) : null;
	}

	private static JsonObject names(Object found) {
		if (found == null) {
			return answer(false, "没有找到该地区", new JsonArray());
		}
		return answer(true, "", found instanceof JsonObject ? array(new ArrayList<>(((JsonObject) found).keySet())) : (JsonArray) found);
	}

	JsonObject route(String sendCity, String toCity) {
		return freight.stream().filter(row -> s(row, "SendCity").equals(sendCity) && s(row, "ToCity").equals(toCity)).findFirst().orElse(null);
	}

	/** The branch of an area: the one of its district, else the first of its city. */
	JsonObject branch(String city, String area) {
		return branches.stream().filter(row -> s(row, "City").equals(city)).min((a, b) ->
				Boolean.compare(!s(a, "Counties").equals(area), !s(b, "Counties").equals(area))).orElse(null);
	}

	/** The price of one piece on a route, by the volume band that holds the volume of one piece; "" when the route has none. */
	String price(String sendCity, String toCity, String volume, String pieces) {
		JsonObject route = route(sendCity, toCity);
		if (route == null) {
			return "";
		}
		double value = number(volume.replaceAll("[^0-9.].*$", "")) / number(pieces);
		int band = 0;
		while (band < volumes.size() - 1 && value > volumes.get(band).get("MaxValue").getAsDouble()) {
			band++;
		}
		return s(route, "V" + Math.min(band + 1, 3));
	}
}
