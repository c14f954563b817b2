/*
 * Stand-in for the game's web server (award, complain, Exchange and DebugTest pages): HTTPS on
 * 127.0.0.1:9448 with the certificate that the build makes (target/host-server.p12), plain HTTP on
 * 127.0.0.2:9448; the hosts file beside it points the code's server names here. It answers from
 * server.json and from what each request carries, and keeps every request for tests to read.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameServer {
	/** Each request as "path?query body". */
	public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private static HttpServer server;
	private static JSONObject data;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/host/server.json")), StandardCharsets.UTF_8));
		// the build's certificate is both the JVM's trust store and this server's key store
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls));
		HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.2", 9448), 0);
		for (HttpServer each : new HttpServer[] {secure, plain}) {
			each.createContext("/", GameServer::handle);
			each.start();
		}
		server = secure;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = String.valueOf(exchange.getRequestURI().getQuery());
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		requests.add(path + "?" + query + " " + body);
		String answer;
		try {
			answer = answer(path, query, body);
		} catch (Exception e) {
			answer = "error";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String answer(String path, String query, String body) throws Exception {
		switch (path) {
		case "/act/award.php": {
			JSONObject request = new JSONObject(body);
			JSONObject result = new JSONObject().put("status", "0");
			if (query.equals("act=getCode")) {
				JSONObject award = data.getJSONObject("codes").optJSONObject(request.optString("awardCode"));
				if (award != null) {
					result.put("status", "1").put("code", award.getString("code")).put("note", award.getString("note"));
				}
			} else if (query.equals("act=getAward") && request.has("AwardID")) {
				result.put("status", "1");
			} else if (query.equals("act=exchange") && request.has("AwardID") && !request.optString("PhoneNum").isEmpty()
					&& !request.optString("UserName").isEmpty() && !request.optString("Address").isEmpty()) {
				result.put("status", "1");
			}
			return result.toString();
		}
		case "/complain/index.php":
			return new JSONObject(body).optString("content").isEmpty() ? "error" : "ok";
		case "/complain/link.php":
			return new JSONObject(data.getJSONObject("contact").toString()).put("status", 1).toString();
		case "/Exchange/randNumco.php": {
			String channelId = URLDecoder.decode(body.replaceFirst("^ChannelID=", ""), "UTF-8");
			JSONArray channels = data.getJSONArray("exchangeChannels");
			for (int i = 0; i < channels.length(); i++) {
				if (channels.getString(i).equals(channelId)) {
					return "1";
				}
			}
			return "0";
		}
		case "/DebugTest/test/index.php":
			return query.replaceFirst("^api=", "");
		default:
			return "error";
		}
	}
}
