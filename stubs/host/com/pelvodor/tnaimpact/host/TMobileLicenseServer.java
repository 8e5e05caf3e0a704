// Stand-in for the T-Mobile licence server, which can't be had here: a loopback HTTP server that
// always refuses (its body starts with "0"). start() points TMobileDRM's request address at it.
package com.pelvodor.tnaimpact.host;

import com.pelvodor.tnaimpact.TMobileDRM;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class TMobileLicenseServer {
	private final HttpServer server;
	/** Requests answered so far. */
	public final AtomicInteger requests = new AtomicInteger();

	public TMobileLicenseServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			byte[] body = "0".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	public TMobileLicenseServer start() throws ReflectiveOperationException {
		server.start();
		Field request = TMobileDRM.class.getDeclaredField("TM_REQUEST");
		request.setAccessible(true);
		request.set(null, "http://127.0.0.1:" + server.getAddress().getPort()
				+ "/DS/server/123/extCheckSubscriptionForItem?item_id=");
		return this;
	}

	public void stop() {
		server.stop(0);
	}
}
