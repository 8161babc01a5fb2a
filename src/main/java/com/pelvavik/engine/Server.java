/*
 * Posts a message to the server's /message endpoint as a JSON object of package, where and
 * message. Both callbacks do nothing, so the caller learns of neither the reply nor a failure.
 */
package com.pelvavik.engine;

import java.util.HashMap;

/**
 * The game's server. Its base URL is the setting hashi.server (a system property).
 */
public class Server {
	public static String baseUrl = System.getProperty("hashi.server", "http://127.0.0.1:8087");

	public static void MessageToServer(iHost host, String packageName, String where, String message) {
		// With no host, nothing is sent.
		if (host == null)
			return;
		HashMap<String, String> body = new HashMap<>();
		body.put("package", packageName);
		body.put("where", where);
		body.put("message", message);
		host.httpPost(baseUrl + "/message", JsonConverter.ToString(body), (code, b) -> {
		}, (code, b) -> {
		});
	}
}
