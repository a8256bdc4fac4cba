// Replacement for the Dailymotion data API, which can't be reached here: an HTTP server on this machine
// that answers /videos from videos.tsv, filtered by ids and paged by limit (capped) and page, read from
// the query.
package dailymotion;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ApiServer implements HttpHandler {

	private final Map<String, Map<String, String>> videos = new LinkedHashMap<>();
	private final int maxLimit;
	private final byte[] thumbnail;
	public final HttpServer server;

	/** Serves on the loopback address; port 0 takes a free one. */
	public ApiServer(int port, int maxLimit) throws IOException {
		this.maxLimit = maxLimit;
		thumbnail = getClass().getResourceAsStream("thumbnail.png").readAllBytes();
		BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("videos.tsv"), StandardCharsets.UTF_8));
		String[] keys = in.readLine().split("\t");
		for (String line; (line = in.readLine()) != null;) {
			String[] values = line.split("\t");
			Map<String, String> video = new HashMap<>();
			for (int i = 0; i < keys.length; i++) {
				video.put(keys[i], values[i]);
			}
			videos.put(video.get("id"), video);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		// Every /thumbnails/ path returns the same bundled image whatever id it names, whereas
		// Dailymotion serves each video's own thumbnail.
		if (path.startsWith("/thumbnails/")) {
			body = thumbnail;
		} else if (path.equals("/videos")) {
			String thumbnails = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/thumbnails/";
			body = new Gson().toJson(videos(Objects.toString(exchange.getRequestURI().getQuery(), ""), thumbnails)).getBytes(StandardCharsets.UTF_8);
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private Map<String, Object> videos(String parameters, String thumbnails) {
		Map<String, String> query = new HashMap<>();
		for (String pair : parameters.split("&")) {
			String[] keyValue = pair.split("=", 2);
			query.put(keyValue[0], keyValue.length == 2 ? keyValue[1] : "");
		}
		int limit = Math.min(Integer.parseInt(query.getOrDefault("limit", "10")), maxLimit);
		int page = Integer.parseInt(query.getOrDefault("page", "1"));
		List<Map<String, String>> found = new ArrayList<>();
		for (String id : query.containsKey("ids") ? new LinkedHashSet<>(List.of(query.get("ids").split(","))) : videos.keySet()) {
			if (videos.containsKey(id)) {
				found.add(videos.get(id));
			}
		}
		int from = Math.min((page - 1) * limit, found.size());
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> video : found.subList(from, Math.min(from + limit, found.size()))) {
			Map<String, String> fields = new LinkedHashMap<>();
			for (String field : query.getOrDefault("fields", "id,title,channel,owner").split(",")) {
				fields.put(field, field.equals("thumbnail_url") ? thumbnails + video.get("id") + ".png" : video.get(field));
			}
			list.add(fields);
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("page", page);
		reply.put("limit", limit);
		reply.put("explicit", false);
		reply.put("has_more", from + limit < found.size());
		reply.put("list", list);
		return reply;
	}

	/** Arguments: PORT [PAGE_SIZE_CAP] */
	public static void main(String[] args) throws IOException {
		System.out.println(new ApiServer(Integer.parseInt(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 100).url());
	}
}
