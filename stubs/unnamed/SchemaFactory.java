// Stands in for protobuf's SchemaFactory.
package unnamed;

public interface SchemaFactory {
    /** Makes the schema of one message class. */
    <T> Schema<T> createSchema(Class<T> messageType);
}
