// Stand-in for the app's backend (not served): a small HTTP server on this machine answering from
// backend.json. GET /ip answers the address the request came from, GET /<name> the file's object
// <name> ("config" with the server list), or 404 when the file lacks it; any other request (POST
// payload, report/<type>, event) is printed and answered {"ok":true}.
// Run: java -cp "target/classes:<android-all jar, for org.json>" backend.BackendServer [json] [port]
// The app finds it through AnalyticsReporter.backendUrl (-Dbackend.url, default http://127.0.0.1:8421/).
package backend;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.json.JSONObject;

public final class BackendServer {
    public static void main(String[] args) throws Exception {
        JSONObject answers = new JSONObject(Files.readString(Path.of(args.length > 0 ? args[0] : "stubs/backend/backend.json")));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8421;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " /" + name + " " + body);
            JSONObject answer = name.equals("ip")
                    ? new JSONObject(Map.of("ip", exchange.getRemoteAddress().getAddress().getHostAddress()))
                    : answers.optJSONObject(name);
            boolean missing = answer == null && exchange.getRequestMethod().equals("GET");
            byte[] bytes = (answer != null ? answer.toString() : missing ? "{\"error\":\"not found\"}" : "{\"ok\":true}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(missing ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("backend on http://127.0.0.1:" + port + "/");
    }
}
