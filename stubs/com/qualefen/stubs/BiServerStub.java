/*
 * Stand-in for the robot's BI server (not on this machine): the TCP server on loopback port 9191
 * that BiSocketClient reports to, one JSON object per line. It accepts every connection and keeps
 * each line received, in arrival order; close stops it, as a server that goes down.
 */
package com.qualefen.stubs;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class BiServerStub implements Closeable {
    public static final int PORT = 9191;

    private final List<String> lines = new ArrayList<>();
    private final List<Socket> connections = new ArrayList<>();
    private final ServerSocket server = new ServerSocket();

    public BiServerStub() throws IOException {
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        startThread(this::accept);
    }

    /**
     * Waits until count of the lines received match which, or timeoutMillis passed.
     *
     * @return the matching lines received so far, in arrival order
     */
    public List<String> await(Predicate<String> which, int count, long timeoutMillis)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (lines) {
            while (true) {
                List<String> found = new ArrayList<>();
                for (String line : lines) {
                    if (which.test(line)) {
                        found.add(line);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (found.size() >= count || left <= 0) {
                    return found;
                }
                lines.wait(left);
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        synchronized (connections) {
            for (Socket socket : connections) {
                socket.close();
            }
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                synchronized (connections) {
                    connections.add(socket);
                }
                startThread(() -> read(socket));
            }
        } catch (IOException closed) {
            // the server was closed
        }
    }

    private void read(Socket socket) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                synchronized (lines) {
                    lines.add(line);
                    lines.notifyAll();
                }
            }
        } catch (IOException closed) {
            // the connection was closed
        }
    }

    private static void startThread(Runnable work) {
        Thread thread = new Thread(work, "bi-server-stub");
        thread.setDaemon(true);
        thread.start();
    }
}
