package unnamed;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The settings server's API: the ad and app settings stored for one app id, as {"data": {...}}.
 */
public interface AdApi {
    @GET("settings/{appId}")
    Call getAdId(@Path("appId") String appId);
}
