/*
 * Sends HTTP requests through HttpURLConnection: post sends a JSON body and returns the reply body,
 * failing with an IOException on any status outside 2xx.
 */
package com.qualefen.base.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Each post opens its own connection and disconnects it in finally on every outcome; the body is
 * encoded to UTF-8 up front so its byte count can fix the streaming length.
 */
public class DefaultHttpRequestFactory {
    /**
     * Applied to connecting and to each read separately, not to the whole request.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    public String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The length must count bytes, not characters: "é" is one char but two UTF-8 bytes.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Sends the exact Content-Length and streams the body instead of buffering it whole.
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int status = connection.getResponseCode();
            // Error replies end here, before getInputStream is read, so their body is never
            // returned.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, count);
                }
                return new String(reply.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
