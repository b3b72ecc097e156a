/*
 * Request wrapper: requestData hands the RequestClient a new ResponseHandler bound to this sender,
 * which also exposes a public JSON payload field.
 */
package unnamed;

import org.json.JSONObject;

public final class PayloadSender implements RequestCallbacks.ResponseListener {

    public JSONObject payload;
    public final RequestClient requestListener;

    public PayloadSender(RequestClient requestListener) {
        this.requestListener = requestListener;
    }

    public final void requestData() {
        this.requestListener.send(new ResponseHandler(this));
    }
}
