/*
 * Builds a router whose container holds one given Database, then serves it through the JDK HTTP
 * server on port 8080. Each exchange is turned into a Request, routed, and the Response is written
 * back.
 */
package ca.weblite.teavmlambda.demo.features.lambda;

import ca.weblite.teavmlambda.api.*;
import ca.weblite.teavmlambda.api.db.Database;
import ca.weblite.teavmlambda.generated.GeneratedContainer;
import ca.weblite.teavmlambda.generated.GeneratedRouter;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Main {

    /**
     * Registering the database before building the router makes the container's Database lookup
     * return this exact object; tests use this to point the router at their own SQLite file.
     */
    public static Router createRouter(Database db) {
        GeneratedContainer container = new GeneratedContainer();
        container.registerSingleton(Database.class, () -> db);
        return new GeneratedRouter(container);
    }

    public static void main(String[] args) throws Exception {
        Router router = createRouter(new Database("jdbc:sqlite:items.db"));
        HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
        server.createContext("/", exchange -> {
            Map<String, String> headers = new HashMap<>();
            // Header names are lowercased, and only the first value of a repeated header is kept.
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            Response response = router.route(new Request(exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath(), headers, body.isEmpty() ? null : body));
            response.headers().forEach(exchange.getResponseHeaders()::set);
            byte[] bytes = response.body().getBytes(UTF_8);
            // The length is the UTF-8 byte count, not the string length, so multibyte characters
            // still give a correct Content-Length.
            exchange.sendResponseHeaders(response.statusCode(), bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }
}
