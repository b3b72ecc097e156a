package unnamed;

/**
 * An HTTP response: its status line and the decoded body (null unless the code is 2xx).
 */
public class Response {
    public final RawResponse raw;
    public final Object body;

    public Response(RawResponse raw, Object body) {
        this.raw = raw;
        this.body = body;
    }
}
