package unnamed;

/**
 * The HTTP status of a response.
 */
public class RawResponse {
    public final int code;

    public RawResponse(int code) {
        this.code = code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
