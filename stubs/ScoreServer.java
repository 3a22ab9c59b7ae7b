/*
 * Stand-in for the game's scoreboard server, on the JDK's own HTTP server. While it runs it keeps
 * the name/score pairs submitted for each game and lists the best of them. Start it with the port
 * to listen on: java -cp target/classes ScoreServer 8081
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {

		// Each game's entries, best first.
		final Map<String, List<String[]>> games = new HashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);

		server.createContext("/backend/submitscore.asp", ex -> {
			Map<String, String> q = query(ex);
			String name = q.get("name");
			int score = Integer.parseInt(q.get("score"));
			int rank;
			synchronized (games) {
				List<String[]> list = games.computeIfAbsent(q.get("game"), k -> new ArrayList<>());
				rank = 0;
				while (rank < list.size() && Integer.parseInt(list.get(rank)[1]) >= score) {
					rank++;
				}
				list.add(rank, new String[] { name, String.valueOf(score) });
			}
			reply(ex, name + " - " + score + " is number " + (rank + 1) + ".");
		});

		server.createContext("/backend/globalhighscore.asp", ex -> {
			Map<String, String> q = query(ex);
			int top = Integer.parseInt(q.get("top"));
			StringBuilder sb = new StringBuilder();
			synchronized (games) {
				List<String[]> list = games.getOrDefault(q.get("game"), new ArrayList<>());
				// Pairs in the form "A~~5~~B~~7".
				for (int i = 0; i < list.size() && i < top; i++) {
					if (i > 0) {
						sb.append("~~");
					}
					sb.append(list.get(i)[0]).append("~~").append(list.get(i)[1]);
				}
			}
			reply(ex, sb.toString());
		});

		server.start();
		return server;
	}

	private static Map<String, String> query(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static void reply(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

}
