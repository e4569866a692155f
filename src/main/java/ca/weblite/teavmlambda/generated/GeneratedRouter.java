/*
 * Dispatches each request by HTTP method and trailing-slash-normalized path. It serves the OpenAPI
 * document and a Swagger UI page first, then maps the /items collection and /items/{id} routes
 * onto ItemsResource. It answers everything unmatched with a plain 404. The resource comes either
 * from a Container or by direct injection, and is fixed for the router's lifetime.
 */
package ca.weblite.teavmlambda.generated;

import ca.weblite.teavmlambda.api.Container;
import ca.weblite.teavmlambda.api.Request;
import ca.weblite.teavmlambda.api.Resources;
import ca.weblite.teavmlambda.api.Response;
import ca.weblite.teavmlambda.api.Router;
import ca.weblite.teavmlambda.api.validation.ValidationResult;
import ca.weblite.teavmlambda.demo.features.lambda.ItemsResource;

import java.util.HashMap;
import java.util.Map;

public final class GeneratedRouter implements Router {

    private final ItemsResource itemsResource;

    private static final String OPENAPI_SPEC;
    static {
        String spec = Resources.loadText("/openapi.json");
        OPENAPI_SPEC = spec != null ? spec : "{}";
    }
    /**
     * The page fetches Swagger UI assets from the unpkg CDN and points them at the /openapi.json
     * route served below.
     */
    private static final String SWAGGER_UI_HTML = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><title>API Documentation</title><link rel=\"stylesheet\" href=\"https://unpkg.com/swagger-ui-dist@5/swagger-ui.css\"></head><body><div id=\"swagger-ui\"></div><script src=\"https://unpkg.com/swagger-ui-dist@5/swagger-ui-bundle.js\"></script><script>SwaggerUIBundle({url:'/openapi.json',dom_id:'#swagger-ui'})</script></body></html>";

    /**
     * Container-based constructor.
     *
     * @param container the DI container
     */
    public GeneratedRouter(Container container) {
        // Resolved once here, so later container changes do not reach an existing router.
        this.itemsResource = container.get(ItemsResource.class);
    }

    /**
     * Direct-injection constructor.
     *
     * @param itemsResource resource for items
     */
    public GeneratedRouter(ItemsResource itemsResource) {
        this.itemsResource = itemsResource;
    }

    @Override
    public Response route(Request request) {
        String method = request.getMethod();
        String path = request.getPath();

        // Normalize: strip trailing slash (except for root "/")
        if (path.endsWith("/") && path.length() > 1) {
            path = path.substring(0, path.length() - 1);
        }

        // Serve OpenAPI spec
        if ("GET".equals(method) && "/openapi.json".equals(path)) {
            return Response.ok(OPENAPI_SPEC)
                .header("Content-Type", "application/json")
                .header("Access-Control-Allow-Origin", "*");
        }

        // Serve Swagger UI HTML page
        if ("GET".equals(method) && "/swagger-ui".equals(path)) {
            return Response.ok(SWAGGER_UI_HTML)
                .header("Content-Type", "text/html");
        }

        // A limit of -1 keeps trailing empty strings: "/items" gives ["", "items"] (length 2) and
        // "/items/5" gives ["", "items", "5"] (length 3). "/items//" normalizes to "/items/",
        // giving an empty id.
        String[] segments = path.split("/", -1);

        // GET /items — list
        if ("GET".equals(method) && segments.length == 2 && "items".equals(segments[1])) {
            // Only these two header spellings are tried; if neither is present, null is passed to
            // list.
            String requestId = request.getHeaders().get("x-request-id");
            if (requestId == null) requestId = request.getHeaders().get("X-Request-Id");
            return itemsResource.list(requestId);
        }

        // POST /items — create
        if ("POST".equals(method) && segments.length == 2 && "items".equals(segments[1])) {
            ValidationResult _v = new ValidationResult();
            // A missing body short-circuits with the validation error response, so create never
            // receives null.
            if (request.getBody() == null) _v.addError("body", "must not be null");
            if (!_v.isValid()) return _v.toResponse();
            return itemsResource.create(request.getBody());
        }

        // GET /items/{id} — getById
        if ("GET".equals(method) && segments.length == 3 && "items".equals(segments[1])) {
            Map<String, String> pathParams = new HashMap<String, String>();
            // The id is the raw path segment, with no decoding or format check.
            pathParams.put("id", segments[2]);
            return itemsResource.getById(pathParams.get("id"));
        }

        // PATCH /items/{id} — patch
        if ("PATCH".equals(method) && segments.length == 3 && "items".equals(segments[1])) {
            Map<String, String> pathParams = new HashMap<String, String>();
            pathParams.put("id", segments[2]);
            ValidationResult _v = new ValidationResult();
            if (request.getBody() == null) _v.addError("body", "must not be null");
            if (!_v.isValid()) return _v.toResponse();
            return itemsResource.patch(pathParams.get("id"), request.getBody());
        }

        // DELETE /items/{id} — delete
        if ("DELETE".equals(method) && segments.length == 3 && "items".equals(segments[1])) {
            Map<String, String> pathParams = new HashMap<String, String>();
            pathParams.put("id", segments[2]);
            return itemsResource.delete(pathParams.get("id"));
        }

        // Also reached for a known path with an unhandled method, e.g. PUT /items, so no 405 is
        // produced.
        return Response.status(404).body("Not Found");
    }
}
