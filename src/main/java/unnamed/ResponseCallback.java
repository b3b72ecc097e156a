package unnamed;

/**
 * Receives the outcome of a Call: a response (any HTTP code) or a failure to get one.
 */
public interface ResponseCallback {
    void onResponse(Call call, Response response);

    void onFailure(Call call, Throwable t);
}
