package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Registry for {@link Schema}s that delegates to a {@link SchemaFactory}
 * to create the schemas it has not cached yet.
 */
public final class SchemaRegistry {

    /**
     * Shared instance. Each registry keeps its own cache, so schemas are not shared between
     * registries.
     */
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public final ConcurrentMap<Class<?>, Schema<?>> schemaCache =
            new ConcurrentHashMap<>();

    public final SchemaFactory schemaFactory;

    public SchemaRegistry() {
        try {
            schemaFactory = new ReflectiveSchemaFactory();
        } catch (Throwable t) {
            // Any failure while building the factory is rethrown from the constructor as is,
            // without being wrapped.
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Schema<T> getSchema(Class<T> messageType) {
        Checks.checkNotNull(messageType, "messageType");
        Schema<T> schema = (Schema<T>) schemaCache.get(messageType);
        if (schema == null) {
            // Not cached yet: create it, and prefer a schema another thread cached first.
            schema = schemaFactory.createSchema(messageType);
            Checks.checkNotNull(messageType, "messageType");
            Checks.checkNotNull(schema, "schema");
            final Schema<T> previouslyCached =
                    (Schema<T>) schemaCache.putIfAbsent(messageType, schema);
            if (previouslyCached != null) {
                schema = previouslyCached;
            }
        }
        return schema;
    }

    public <T> Schema<T> getSchema(T message) {
        @SuppressWarnings("unchecked")
        Class<T> messageType = (Class<T>) message.getClass();
        return getSchema(messageType);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
