// Stands in for the library's AppServices, the bundle that BundleFactory builds.
package unnamed;

public class AppServices {
    public final GatewayService gateway;
    public final SettingsService settings;
    public final AnalyticsService analytics;
    public final StorageService storage;
    public final NetworkService network;
    public final CacheService cache;
    public final SessionService session;
    public final AuthService auth;
    public final ConfigService config;
    public final TaskService task;

    public AppServices(GatewayService gateway, SettingsService settings, AnalyticsService analytics,
                       StorageService storage, NetworkService network, CacheService cache,
                       SessionService session, AuthService auth, ConfigService config, TaskService task) {
        this.gateway = gateway;
        this.settings = settings;
        this.analytics = analytics;
        this.storage = storage;
        this.network = network;
        this.cache = cache;
        this.session = session;
        this.auth = auth;
        this.config = config;
        this.task = task;
    }
}
