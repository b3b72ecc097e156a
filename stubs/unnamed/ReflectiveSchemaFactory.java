// Stands in for protobuf's ManifestSchemaFactory, which SchemaRegistry builds its schemas with.
package unnamed;

public final class ReflectiveSchemaFactory implements SchemaFactory {
    /** A new schema for the class on every call; SchemaRegistry keeps the first. */
    @Override
    public <T> Schema<T> createSchema(Class<T> messageType) {
        return new Schema<>(messageType);
    }
}
