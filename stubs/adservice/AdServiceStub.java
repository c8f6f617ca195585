/*
 * Stand-in for the ad service at ExitActivity.HOST_URL, which can't be had here: a plain HTTP
 * server on 127.0.0.1 that answers the two calls that ExitActivity sends.
 *   POST .../getadexit.php   {"success":1,"data":[...]} with the apps of the data file (apps.json
 *                            beside this file), or {"success":0} when that file lists none
 *   POST .../updatecount.php counts one click for the form field clickedpackagename and answers
 *                            with the new count
 *   GET  .../icon.png        the placeholder icon beside the data file, which the apps' app_icon
 *                            URLs ({base} in the data file) lead to
 * Start: java -cp target/classes adservice.AdServiceStub PORT [DATA_FILE]
 */
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServiceStub {
	private final HttpServer server;
	private final Map<String, Integer> clicks = new ConcurrentHashMap<String, Integer>();

	public static void main(String[] args) throws IOException {
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/adservice/apps.json");
		new AdServiceStub(Integer.parseInt(args[0]), data);
		System.out.println("Ad service stand-in on http://127.0.0.1:" + args[0] + "/");
	}

	public AdServiceStub(int port, Path data) throws IOException {
		String apps = Files.readString(data).replace("{base}", "http://127.0.0.1:" + port + "/").trim();
		String adExit = apps.replaceAll("\\s", "").equals("[]") ? "{\"success\":0}"
				: "{\"success\":1,\"data\":" + apps + "}";
		byte[] icon = Files.readAllBytes(data.resolveSibling("icon.png"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.endsWith("getadexit.php")) {
				reply(exchange, 200, adExit.getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("updatecount.php")) {
				String clicked = form(exchange).get("clickedpackagename");
				int count = clicked == null ? 0 : clicks.merge(clicked, 1, Integer::sum);
				reply(exchange, 200, ("clicks: " + count).getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("icon.png")) {
				reply(exchange, 200, icon);
			} else {
				reply(exchange, 404, new byte[0]);
			}
		});
		server.start();
	}

	public int clicks(String packageName) {
		return clicks.getOrDefault(packageName, 0);
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
