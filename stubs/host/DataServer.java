// Stand-in for the app's data and stats server (data-host.example and stats-host.example), which
// can't be had here: a small HTTP server on this machine that the app reaches through the JVM's
// http.proxyHost and http.proxyPort, its URLs left as they are.
//   GET /all_data.php?pn=<package>          the config stored for that package in all_data.properties
//   GET /add_data.php?pakage=<p>&install=<n> records the report for that package, answers "success"
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class DataServer {

    public final Properties configs = new Properties();
    // package -> the install values it reported, in order
    public final Map<String, List<String>> installs = new HashMap<>();
    public final HttpServer server;

    public DataServer() throws IOException {
        try (Reader in = new FileReader("stubs/host/all_data.properties", StandardCharsets.UTF_8)) {
            configs.load(in);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/all_data.php", exchange -> answer(exchange, configs.getProperty(query(exchange).get("pn"), "")));
        server.createContext("/add_data.php", exchange -> {
            Map<String, String> query = query(exchange);
            synchronized (installs) {
                installs.computeIfAbsent(query.get("pakage"), p -> new ArrayList<>()).add(query.get("install"));
            }
            answer(exchange, "success");
        });
        server.start();
    }

    /** Points the JVM's HTTP proxy at this server. */
    public void proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
