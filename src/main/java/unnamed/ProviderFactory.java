/*
 * Generic Dagger factory that builds an AdapterBridge from four providers: the context, executor,
 * adapter and listener holders. Each get call pulls one value from every provider, in that order,
 * and passes them to a new AdapterBridge. The type parameters AdT, AdapterT and ListenerT tie the
 * adapter and listener holders to the same types.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory<AdT, AdapterT, ListenerT extends AdListener> implements Factory {
    public final Provider<ContextHolder> contextProvider;
    public final Provider<ExecutorHolder> executorProvider;
    public final Provider<AdapterHolder<AdapterT, ListenerT>> adapterProvider;
    public final Provider<ListenerHolder<AdT, AdapterT, ListenerT>> listenerProvider;

    public ProviderFactory(Provider<ContextHolder> contextProvider, 
                          Provider<ExecutorHolder> executorProvider, 
                          Provider<AdapterHolder<AdapterT, ListenerT>> adapterProvider, 
                          Provider<ListenerHolder<AdT, AdapterT, ListenerT>> listenerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.adapterProvider = adapterProvider;
        this.listenerProvider = listenerProvider;
    }

    /**
     * All holders are fetched before construction, so any provider failure stops the build before
     * a bridge exists; a new bridge is made on every call.
     */
    @Override
    public final Object get() {
        ContextHolder contextHolder = this.contextProvider.get();
        ExecutorHolder executorHolder = this.executorProvider.get();
        AdapterHolder adapterHolder = this.adapterProvider.get();
        ListenerHolder listenerHolder = this.listenerProvider.get();

        return new AdapterBridge<>(
                contextHolder, 
                executorHolder, 
                adapterHolder, 
                listenerHolder
        );
    }
}
