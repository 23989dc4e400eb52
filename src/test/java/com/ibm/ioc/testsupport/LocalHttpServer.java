package com.ibm.ioc.testsupport;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** A local HTTP server on a free port for the outside services a job calls; it records each request (method, URI, body). */
public class LocalHttpServer implements AutoCloseable {
	private final HttpServer server;
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	/** The Authorization header of the last request. */
	public volatile String authorization;

	/** Every request gets the given status and body (content type contentType). */
	public LocalHttpServer(final int status, final String contentType, final String body) throws Exception {
		this(status, contentType, request -> body);
	}

	/** Each request gets the body the responder gives for "METHOD URI BODY". */
	public LocalHttpServer(final int status, final String contentType, final Function<String, String> responder) throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			try (InputStream is = exchange.getRequestBody()) {
				is.transferTo(in);
			}
			String request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + in.toString(StandardCharsets.UTF_8);
			authorization = exchange.getRequestHeaders().getFirst("Authorization");
			requests.add(request);
			byte[] out = responder.apply(request).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", contentType);
			exchange.sendResponseHeaders(status, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
	}

	public String url(String path) {
		return "http://localhost:" + server.getAddress().getPort() + path;
	}

	public void close() {
		server.stop(0);
	}
}
