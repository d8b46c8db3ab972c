/*
 * Stand-in for the analytics report server (not on this machine): a loopback HTTP server that
 * keeps the body of every POST and answers {"code":<code>}, with code 200 unless a caller sets
 * another. url() is what AnalyticsConfig's report URL setting is pointed at.
 */
package com.qualefen.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsServerStub implements Closeable {
    /** The posted bodies, in arrival order. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    /** The code put in each reply. */
    public volatile int code = 200;

    private final HttpServer server;

    public AnalyticsServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] reply = ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
