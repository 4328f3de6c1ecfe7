// Stand-in for the app's PHP server, which can't be had here: it answers joiners.php alone, on
// 127.0.0.1, from a data file with one joiner a line: "<match_type> <match id> <name>".
// Start it with: java stubs/server/joiners/JoinersServer.java <port> <data file>
package joiners;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves a match's joiners over HTTP on the loopback address: a request whose form body has type
 * getdata, match_type and id gets each matching name from the data file, as a JSON array of
 * objects with a name field. The file is reread on every request, so edits take effect without a
 * restart.
 */
public class JoinersServer {
	
	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("joiners.php on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
	
	/**
	 * Port 0 lets the system choose a free port, which getAddress().getPort() then reports, as
	 * main prints.
	 */
	public static HttpServer start(int port, Path data) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/joiners.php", exchange -> {
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (!"getdata".equals(form.get("type"))) {
				reply(exchange, 400, "Unknown type");
				return;
			}
			StringBuilder joiners = new StringBuilder();
			for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
				// The limit of 3 keeps spaces inside the name, so "duel 7 Ann Lee" gives the name
				// "Ann Lee"; lines with fewer fields are skipped.
				String[] fields = line.trim().split(" ", 3);
				if (fields.length == 3 && fields[0].equals(form.get("match_type")) && fields[1].equals(form.get("id"))) {
					// Backslashes are escaped before quotes, so the backslashes added for quotes
					// are not doubled.
					joiners.append(joiners.length() == 0 ? "" : ",").append("{\"name\":\"").append(fields[2].replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
				}
			}
			// When nothing matches, the reply is this plain text rather than an empty array.
			reply(exchange, 200, joiners.length() == 0 ? "No Joiner Found" : "[" + joiners + "]");
		});
		server.start();
		return server;
	}
	
	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			String[] parts = pair.split("=", 2);
			// Pairs with no = are dropped, and a repeated key keeps its last value.
			if (parts.length == 2) {
				form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
			}
		}
		return form;
	}
	
	private static void reply(HttpExchange exchange, int status, String text) throws java.io.IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
