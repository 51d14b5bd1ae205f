/*
 * Stand-in's orders (see StandIn.java).
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

class Orders {
	final List<JsonObject> orders = new ArrayList<>();

	Orders(StandIn standIn) {
	}

	long handled(String userid, String divitype, String start, String end) {
		return orders.size();
	}
}
