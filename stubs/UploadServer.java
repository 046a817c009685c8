// Stand-in for the upload server behind the Url setting, which can't be had here. Start it with
// `java stubs/UploadServer.java PORT`: it listens on 127.0.0.1, decodes each posted form, prints
// the report as one line and answers with that same line.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UploadServer {
	/** Every report received, in order, as field name to decoded value. */
	public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
	private final HttpServer server;

	public UploadServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::report);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void report(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> report = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			// A field sent without "=" carries no value.
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			report.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		reports.add(report);
		String line = report.toString();
		System.out.println(line);
		byte[] answer = (line + "\n").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	public static void main(String[] args) throws IOException {
		UploadServer server = new UploadServer(Integer.parseInt(args[0]));
		System.out.println("Upload server stand-in on http://127.0.0.1:" + server.port() + "/");
	}
}
