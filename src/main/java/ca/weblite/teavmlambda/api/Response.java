/*
 * HTTP response record with fluent builders: status and ok start a response, header adds to its
 * header map, and body sets the text.
 */
package ca.weblite.teavmlambda.api;

import java.util.HashMap;
import java.util.Map;

public record Response(int statusCode, Map<String, String> headers, String body) {

    public static Response status(int statusCode) {
        return new Response(statusCode, new HashMap<>(), "");
    }

    public static Response ok(String body) {
        return status(200).body(body);
    }

    /**
     * This mutates the existing map and returns the same record, while body() returns a new record
     * that shares this map.
     */
    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Response body(String body) {
        return new Response(statusCode, headers, body);
    }
}
