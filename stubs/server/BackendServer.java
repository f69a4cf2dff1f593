// Stand-in for the app's backend servers (the tracking server, the install-upload server and the
// public IP lookup), so a run can reach something real. Point the app at it with the system
// property app.backend=http://localhost:PORT (read by app.network.HttpClient and IpHttp).
//   POST /lesion/schultz/balloon   tracking body   -> 200, recorded and printed
//   POST /xmflosct/dzyieavrkh/     install upload  -> 200, recorded and printed
//   GET  /                         IP lookup       -> {"ip": "<the caller's address>"}
// Run alone:  java stubs/server/BackendServer.java PORT   (or start(port)/stop() in-process).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class BackendServer {
    public static final String TRACKING_PATH = "/lesion/schultz/balloon";
    public static final String INSTALL_PATH = "/xmflosct/dzyieavrkh/";

    /** One request the server answered. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final List<Received> received = new ArrayList<>();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = new BackendServer().start(Integer.parseInt(args[0]));
        System.out.println("[backend] listening on port " + port);
    }

    /** Starts listening on the loopback interface; port 0 picks a free port. Returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Everything received so far, oldest first. */
    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Received request = new Received(method, path, exchange.getRequestURI().getRawQuery(), body);
        byte[] answer = null;
        int status = 404;
        if ("POST".equals(method) && (TRACKING_PATH.equals(path) || INSTALL_PATH.equals(path))) {
            status = 200;
        } else if ("GET".equals(method) && "/".equals(path)) {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            answer = ("{\"ip\": \"" + ip + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            status = 200;
        }
        synchronized (this) {
            received.add(request);
        }
        System.out.println("[backend] " + status + " " + request);
        exchange.sendResponseHeaders(status, answer == null ? -1 : answer.length);
        if (answer != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
        exchange.close();
    }
}
