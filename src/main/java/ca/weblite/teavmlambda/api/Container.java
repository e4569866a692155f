/*
 * Caches one instance per class, built lazily from a supplier registered under that class, so
 * every later lookup for the class returns the same object.
 */
package ca.weblite.teavmlambda.api;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class Container {

    private final Map<Class<?>, Supplier<?>> suppliers = new HashMap<>();

    private final Map<Class<?>, Object> instances = new HashMap<>();

    public <T> void registerSingleton(Class<T> type, Supplier<T> supplier) {
        suppliers.put(type, supplier);
    }

    /**
     * On the first call for a type, the registered supplier runs and its result is stored; later
     * calls return the stored object, cast to the requested type.
     */
    public <T> T get(Class<T> type) {
        if (!instances.containsKey(type)) {
            instances.put(type, suppliers.get(type).get());
        }
        return type.cast(instances.get(type));
    }
}
