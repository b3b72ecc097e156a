package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the settings server named by the string resource settings_base_url.
 */
public class RetrofitClient {

    public static Retrofit getRetrofitClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(AppContext.getInstance().getString(R.string.settings_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CallFactory())
                // Android's Retrofit already answers on the main thread; this makes it so on any VM.
                .callbackExecutor(mainHandler::post)
                .build();
    }

    /** Makes AdApi's methods return the app's Call, whose body is decoded as plain JSON values. */
    static class CallFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call.class) {
                return null;
            }
            final Executor callbackExecutor = retrofit.callbackExecutor();
            return new CallAdapter<Object, Call>() {
                @Override
                public Type responseType() {
                    return Object.class;
                }

                @Override
                public Call adapt(retrofit2.Call<Object> call) {
                    return new Call(call, callbackExecutor);
                }
            };
        }
    }
}
