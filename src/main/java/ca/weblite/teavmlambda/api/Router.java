/*
 * Maps one request to one response.
 */
package ca.weblite.teavmlambda.api;

public interface Router {
    Response route(Request request);
}
