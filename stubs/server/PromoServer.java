/*
 * Stand-in for the promo server, which can't be had: a small HTTP server on a loopback port. It
 * serves splash_6/<id> and exit_6/<id> from the catalog file (with {base} replaced by its own
 * address), a plain privacy page at privacy, and accepts POSTs to register_token/<id>, keeping
 * each body it receives.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PromoServer implements HttpHandler {

    public final List<String> registrations = new CopyOnWriteArrayList<>();
    private final String catalogPath;
    private HttpServer server;

    public PromoServer(String catalogPath) {
        this.catalogPath = catalogPath;
    }

    /**
     * Starts on a free loopback port and returns the base URL, ending in a slash.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && (path.startsWith("/splash_6/") || path.startsWith("/exit_6/"))) {
            String catalog = new String(Files.readAllBytes(Paths.get(catalogPath)), StandardCharsets.UTF_8);
            reply(exchange, 200, "application/json", catalog.replace("{base}", baseUrl()));
        } else if (method.equals("GET") && path.equals("/privacy")) {
            reply(exchange, 200, "text/html", "<html><body><h1>Privacy policy</h1><p>This app keeps your photos on your device.</p></body></html>");
        } else if (method.equals("POST") && path.startsWith("/register_token/")) {
            registrations.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply(exchange, 200, "application/json", "{\"success\":1}");
        } else {
            reply(exchange, 404, "text/plain", "not found");
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
