// Stands in for protobuf's Schema: what the runtime knows of one message class.
package unnamed;

public class Schema<T> {
    public final Class<T> messageType;

    public Schema(Class<T> messageType) {
        this.messageType = messageType;
    }
}
