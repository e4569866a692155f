/*
 * Collects field errors as text and turns them into a 400 response.
 */
package ca.weblite.teavmlambda.api.validation;

import ca.weblite.teavmlambda.api.Response;

public class ValidationResult {

    private String errors = "";

    public void addError(String field, String message) {
        // Each error adds one line, so addError("body", "must not be null") adds "body must not be
        // null\n".
        errors += field + " " + message + "\n";
    }

    public boolean isValid() {
        return errors.isEmpty();
    }

    public Response toResponse() {
        return Response.status(400).body(errors);
    }
}
