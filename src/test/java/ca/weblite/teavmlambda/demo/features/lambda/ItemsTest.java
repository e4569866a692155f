/*
 * Drives the router end to end against a SQLite file, checking status, body and echoed request id
 * for each item operation in order.
 */
package ca.weblite.teavmlambda.demo.features.lambda;

import ca.weblite.teavmlambda.api.Request;
import ca.weblite.teavmlambda.api.Response;
import ca.weblite.teavmlambda.api.db.Database;
import org.junit.Test;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ItemsTest {

    private String call(String method, String path, String body) {
        // Each call builds a new router over the same file, so the state carries from one
        // assertion to the next.
        Response response = Main.createRouter(new Database("jdbc:sqlite:target/items.db"))
                .route(new Request(method, path, Map.of("x-request-id", "7"), body));
        // The result joins status, body and the X-Request-Id header, which is "null" when that
        // header is absent.
        return response.statusCode() + " " + response.body() + " " + response.headers().get("X-Request-Id");
    }

    @Test
    public void itemJobs() {
        // Deleting the file starts from an empty table, so the first insert gets id 1.
        new File("target/items.db").delete();
        assertEquals("201 {\"a\":1,\"id\":1} null", call("POST", "/items", "{\"a\":1}"));
        // The path has a trailing slash, and this assertion expects it to reach the same item.
        assertEquals("200 {\"a\":2,\"id\":1} null", call("PATCH", "/items/1/", "{\"a\":2}"));
        assertEquals("200 {\"a\":2,\"id\":1} null", call("GET", "/items/1", null));
        // Only the list call is expected to echo the "7" request id.
        assertEquals("200 [{\"a\":2,\"id\":1}] 7", call("GET", "/items", null));
        assertEquals("200 {\"a\":2,\"id\":1} null", call("DELETE", "/items/1", null));
        assertEquals("404 Not Found null", call("GET", "/items/1", null));
        // A missing POST body is expected to be rejected with the validation text and status 400.
        assertEquals("400 body must not be null\n null", call("POST", "/items", null));
        assertTrue(call("GET", "/openapi.json", null).contains("/items/{id}"));
    }
}
