package unnamed;

import java.util.concurrent.Executor;

import retrofit2.Callback;

/**
 * The app's call type: one request to the settings server, with its answer delivered to a
 * ResponseCallback through the executor RetrofitClient sets (the main thread).
 */
public class Call {
    private final retrofit2.Call<Object> call;
    private final Executor callbackExecutor;

    public Call(retrofit2.Call<Object> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    public void enqueue(final ResponseCallback callback) {
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> c, final retrofit2.Response<Object> response) {
                callbackExecutor.execute(() -> callback.onResponse(Call.this,
                        new Response(new RawResponse(response.code()), response.body())));
            }

            @Override
            public void onFailure(retrofit2.Call<Object> c, final Throwable t) {
                callbackExecutor.execute(() -> callback.onFailure(Call.this, t));
            }
        });
    }
}
