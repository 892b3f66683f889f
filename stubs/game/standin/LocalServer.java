/*
 * Stand-in for the game server and the ad server, which are not rebuilt here: a small HTTP server
 * on this machine. It keeps every post it gets and answers it with success; a GET answers the
 * bytes served at that path, or 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalServer {
	/** One post: the path it went to and its body. */
	public static final class Post {
		public final String path;
		public final String body;

		Post(String path, String body) {
			this.path = path;
			this.body = body;
		}

		@Override
		public String toString() {
			return path + " " + body;
		}
	}

	private final HttpServer server;
	private final List<Post> posts = new ArrayList<Post>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public LocalServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public synchronized void serve(String path, byte[] content) {
		files.put(path, content);
	}

	public synchronized List<Post> posts() {
		return new ArrayList<Post>(posts);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] answer;
		int status = 200;
		if ("POST".equals(exchange.getRequestMethod())) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (this) {
				posts.add(new Post(path, body));
			}
			System.out.println("local server received POST " + path + " " + body);
			answer = "{\"result\":\"success\"}".getBytes(StandardCharsets.UTF_8);
		} else {
			synchronized (this) {
				answer = files.get(path);
			}
			if (answer == null) {
				status = 404;
				answer = new byte[0];
			}
		}
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}
}
