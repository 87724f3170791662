// Stand-in for the bank's servers, which can't be had: a small HTTP server in this process on
// localhost (the port the app's URL settings in values/strings_p1b.xml name), answering only the
// endpoints the app calls, from the in-memory data it is given at start (a customer, accounts,
// payees, contacts; see src/test/resources/bank/bank-data.json).
package bank;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BankServer {

    /** The port every base URL of values/strings_p1b.xml names. */
    public static final int PORT = 48631;

    /** Answers one call: the status and the JSON body (null for none). */
    public interface Endpoint {
        Reply answer(BankData data, String query, String body);
    }

    public static final class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        /** Adds a response header (a redirect's Location, a token header). */
        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static BankServer running;

    private final HttpServer server;
    private final BankData data;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    private BankServer(BankData data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", this::serve);
        BankEndpoints.register(this);
        server.start();
    }

    /** Starts the server once per process with the data read from the stream; later calls reload the data. */
    public static synchronized BankServer start(InputStream dataFile) throws IOException {
        BankData data = BankData.read(dataFile);
        if (running == null) {
            running = new BankServer(data);
        } else {
            running.data.replaceWith(data);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public BankData data() {
        return data;
    }

    /** Adds an endpoint under "METHOD /service/path" (the path after the base URL's host). */
    public void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(key);
        // "METHOD /path/*" takes any path below /path/ (a path parameter such as a key).
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            String pattern = entry.getKey();
            if (endpoint == null && pattern.endsWith("/*") && key.startsWith(pattern.substring(0, pattern.length() - 1))) {
                endpoint = entry.getValue();
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Reply reply;
        synchronized (data) {
            reply = endpoint == null ? new Reply(404, error("not found: " + key))
                    : endpoint.answer(data, exchange.getRequestURI().getRawQuery(), body);
        }
        byte[] bytes = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    static InputStreamReader reader(InputStream in) {
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }
}
