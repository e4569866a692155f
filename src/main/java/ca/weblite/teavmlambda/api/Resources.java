/*
 * Reads a classpath resource into a single string, or returns null when the resource is not found.
 */
package ca.weblite.teavmlambda.api;

import java.io.InputStream;
import java.util.Scanner;

public final class Resources {

    public static String loadText(String path) {
        InputStream in = Resources.class.getResourceAsStream(path);
        // The delimiter "\\A" matches only at the start of input, so next() returns the whole
        // stream as one token.
        return in == null ? null : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}
