/*
 * Immutable HTTP request: method, path, headers and body.
 */
package ca.weblite.teavmlambda.api;

import java.util.Map;

public record Request(String method, String path, Map<String, String> headers, String body) {

    /**
     * Each getter returns the same value as the record's accessor for the matching component.
     */
    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
