/*
 * Stand-in of the app's two outside services, for the tests and for local runs; not the real services,
 * written from the app's callers. It answers the web service (/CTPhoneWebSite/CTWebService.asmx/... and
 * /CTPhoneWebSite/CTBusinessWebService.asmx/..., form or JSON POSTs, bare JSON answers) and the EDI service
 * (/CTAPP/webservice/public/ediwebservice.asmx/..., XML answers) on the JDK's HTTP server, with its data in
 * memory, seeded from seed.json beside this file. Files it stores (banners, tracking photos) are served under
 * /CTPhoneWebSite/files/. main starts it on 127.0.0.1:8974; tests start it through startOnce on a free port.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StandIn {

	static final String SITE = "/CTPhoneWebSite/";
	static final String EDI = "/CTAPP/webservice/public/ediwebservice.asmx/";
	/** Answers whose callers cut the last ten characters off: an ASP.NET script service's own {"d":null}. */
	static final Set<String> TAILED = Set.of("SubmitOrderInfo", "SumbitTransceiverInfo", "UpdateMemberInfo", "SumbitWithDrawlApplyInfo");
	static final int PAGE = 10;

	private static StandIn running;
	private static int runningPort;

	final JsonObject seed;
	final Map<String, Function<Req, Object>> handlers = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Accounts accounts;
	final Places places;
	final Orders orders;
	private int lastId = 1000;

	StandIn(JsonObject seed) {
		this.seed = seed;
		accounts = new Accounts(this);
		places = new Places(this);
		orders = new Orders(this);
		new Edi(this);
	}

	/** Starts the stand-in once per JVM on a free port and points ctong.server and ctong.edi at it. */
	public static synchronized int startOnce() throws IOException {
		if (running == null) {
			runningPort = start(0);
			System.setProperty("ctong.server", "http://127.0.0.1:" + runningPort + SITE);
			System.setProperty("ctong.edi", "http://127.0.0.1:" + runningPort + EDI);
		}
		return runningPort;
	}

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8974);
		System.out.println("stand-in on -Dctong.server=http://127.0.0.1:" + port + SITE
				+ " -Dctong.edi=http://127.0.0.1:" + port + EDI);
	}

	static int start(int port) throws IOException {
		JsonObject seed;
		try (InputStream in = StandIn.class.getResourceAsStream("seed.json")) {
			seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		StandIn standIn = new StandIn(seed);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(SITE, standIn::serve);
		server.createContext(EDI, standIn::serve);
		server.start();
		running = standIn;
		return server.getAddress().getPort();
	}

	void on(String service, String method, Function<Req, Object> handler) {
		handlers.put(service + "/" + method, handler);
	}

	synchronized int nextId() {
		return ++lastId;
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = exchange.getRequestBody().readAllBytes();
		String[] parts = path.split("/");
		String method = parts[parts.length - 1];
		String key = parts.length > 1 ? parts[parts.length - 2] + "/" + method : method;
		byte[] answer;
		String type = "application/json; charset=utf-8";
		int status = 200;
		synchronized (this) {
			if (path.startsWith(SITE + "files/") && files.containsKey(method)) {
				answer = files.get(method);
				type = answer.length > 0 && answer[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
			} else if (handlers.containsKey(key)) {
				String text;
				try {
					Object result = handlers.get(key).apply(new Req(exchange, body));
					if (result instanceof String) {
						type = "text/xml; charset=utf-8";
					}
					text = result.toString() + (TAILED.contains(method) ? "{\"d\":null}" : "");
				} catch (RuntimeException e) {
					e.printStackTrace();
					status = 500;
					text = "stand-in fault: " + e;
				}
				answer = text.getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				answer = ("no such method: " + path).getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	/** One request: its form fields (missing ones read as ""), its JSON body, and the address files are served at. */
	class Req {
		final Map<String, String> form = new HashMap<>();
		final JsonObject json;
		final String files;

		Req(HttpExchange exchange, byte[] body) {
			String text = new String(body, StandardCharsets.UTF_8);
			JsonObject parsed = null;
			if (text.trim().startsWith("{")) {
				try {
					parsed = JsonParser.parseString(text).getAsJsonObject();
				} catch (RuntimeException e) {
					parsed = new JsonObject();
				}
			} else {
				decode(text);
			}
			decode(exchange.getRequestURI().getRawQuery());
			json = parsed;
			String host = exchange.getRequestHeaders().getFirst("Host");
			files = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + SITE + "files/";
		}

		private void decode(String text) {
			if (text == null) {
				return;
			}
			for (String pair : text.split("&")) {
				int at = pair.indexOf('=');
				if (at > 0) {
					form.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
				}
			}
		}

		String p(String name) {
			String value = form.get(name);
			return value == null ? "" : value.trim();
		}

		/** The object posted under this key, or an empty one. */
		JsonObject body(String name) {
			JsonElement value = json == null ? null : json.get(name);
			return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
		}

		/** The rows of the asked page (pageindex from 1, 0 counts as 1), ten a page. */
		JsonArray page(List<JsonObject> rows) {
			int page = Math.max(1, number(p("pageindex")).intValue());
			JsonArray out = new JsonArray();
			rows.stream().skip((long) (page - 1) * PAGE).limit(PAGE).forEach(out::add);
			return out;
		}
	}

	static JsonObject answer(boolean ok, String msg, Object data) {
		JsonObject answer = new JsonObject();
		answer.addProperty("Code", ok ? "1" : "0");
		answer.addProperty("Msg", msg);
		answer.add("Data", data instanceof JsonElement ? (JsonElement) data : data == null ? null : new JsonPrimitive(data.toString()));
		return answer;
	}

	static JsonObject record(String... keysAndValues) {
		JsonObject record = new JsonObject();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			record.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return record;
	}

	static String s(JsonObject record, String key) {
		JsonElement value = record.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	static Double number(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0d;
		}
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static List<JsonObject> rows(JsonArray array) {
		List<JsonObject> rows = new ArrayList<>();
		array.forEach(element -> rows.add(element.getAsJsonObject()));
		return rows;
	}

	static JsonArray array(List<?> values) {
		JsonArray array = new JsonArray();
		values.forEach(value -> array.add(value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive(value.toString())));
		return array;
	}

	/** True when value is one of the comma list, or the list is empty. */
	static boolean among(String list, String value) {
		return list.isEmpty() || Arrays.stream(list.split(",")).map(String::trim).collect(Collectors.toList()).contains(value);
	}

	/** Stores a one-colour PNG made here and answers the URL it is served at. */
	String solidPng(String name, String rgb, String filesUrl) {
		if (!files.containsKey(name)) {
			BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 320; x++) {
				for (int y = 0; y < 120; y++) {
					image.setRGB(x, y, Integer.parseInt(rgb, 16));
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(image, "png", out);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			files.put(name, out.toByteArray());
		}
		return filesUrl + name;
	}
}
