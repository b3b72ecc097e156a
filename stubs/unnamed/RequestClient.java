// Stands in for the library's client that PayloadSender sends its requests through.
package unnamed;

public interface RequestClient {
    void send(ResponseHandler handler);
}
