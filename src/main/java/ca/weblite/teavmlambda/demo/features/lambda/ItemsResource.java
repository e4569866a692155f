/*
 * Turns ItemService's JSON strings into HTTP responses: a null result becomes 404, and anything
 * else gets the given status and a JSON content type.
 */
package ca.weblite.teavmlambda.demo.features.lambda;

import ca.weblite.teavmlambda.api.Response;
import ca.weblite.teavmlambda.demo.features.lambda.service.ItemService;

public class ItemsResource {

    private final ItemService service;

    public ItemsResource(ItemService service) {
        this.service = service;
    }

    public Response list(String requestId) {
        Response response = json(200, service.listItems());
        // The request id is echoed as X-Request-Id only when one was supplied, and only by this
        // list handler.
        return requestId == null ? response : response.header("X-Request-Id", requestId);
    }

    public Response create(String body) {
        return json(201, service.createItem(body));
    }

    public Response getById(String id) {
        return json(200, service.getItem(id));
    }

    public Response patch(String id, String body) {
        return json(200, service.updateItem(id, body));
    }

    public Response delete(String id) {
        return json(200, service.deleteItem(id));
    }

    /**
     * A null from the service means no row matched, so the 404 body is plain text and has no
     * Content-Type header.
     */
    private Response json(int status, String json) {
        return json == null ? Response.status(404).body("Not Found")
                : Response.status(status).body(json).header("Content-Type", "application/json");
    }
}
