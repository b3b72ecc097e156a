// Stands in for the library's handler of one request's response, tied to the PayloadSender that sent it.
package unnamed;

public class ResponseHandler {
    public final PayloadSender sender;

    public ResponseHandler(PayloadSender sender) {
        this.sender = sender;
    }
}
