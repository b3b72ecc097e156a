/*
 * Dagger factory that assembles an AppServices bundle from ten injected providers. Each get call
 * asks every provider for one instance, in the fixed order gateway, settings, analytics, storage,
 * network, cache, session, auth, config, task, and passes them to the AppServices constructor in
 * that same order. A new AppServices is built on every call. Whether the services inside it are
 * new or shared depends on how each provider is bound.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BundleFactory implements Factory {
    /**
     * Providers are held rather than their values, so nothing is resolved until get runs; the
     * constructor only stores them.
     */
    public final Provider<GatewayService> gatewayProvider;
    public final Provider<SettingsService> settingsProvider;
    public final Provider<AnalyticsService> analyticsProvider;
    public final Provider<StorageService> storageProvider;
    public final Provider<NetworkService> networkProvider;
    public final Provider<CacheService> cacheProvider;
    public final Provider<SessionService> sessionProvider;
    public final Provider<AuthService> authProvider;
    public final Provider<ConfigService> configProvider;
    public final Provider<TaskService> taskProvider;

    public BundleFactory(Provider<GatewayService> gatewayProvider, 
                         Provider<SettingsService> settingsProvider, 
                         Provider<AnalyticsService> analyticsProvider, 
                         Provider<StorageService> storageProvider, 
                         Provider<NetworkService> networkProvider, 
                         Provider<CacheService> cacheProvider, 
                         Provider<SessionService> sessionProvider, 
                         Provider<AuthService> authProvider, 
                         Provider<ConfigService> configProvider, 
                         Provider<TaskService> taskProvider) {
        this.gatewayProvider = gatewayProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.authProvider = authProvider;
        this.configProvider = configProvider;
        this.taskProvider = taskProvider;
    }

    /**
     * Every provider is called before construction, so a failure in any of them aborts the build
     * before an AppServices exists. The argument order must match the AppServices constructor
     * parameters.
     */
    @Override
    public final Object get() {
        GatewayService gateway = this.gatewayProvider.get();
        SettingsService settings = this.settingsProvider.get();
        AnalyticsService analytics = this.analyticsProvider.get();
        StorageService storage = this.storageProvider.get();
        NetworkService network = this.networkProvider.get();
        CacheService cache = this.cacheProvider.get();
        SessionService session = this.sessionProvider.get();
        AuthService auth = this.authProvider.get();
        ConfigService config = this.configProvider.get();
        TaskService task = this.taskProvider.get();

        return new AppServices(gateway, settings, analytics, storage, network, cache, session, auth, config, task);
    }
}
