// Stands in for the library's AdapterBridge, which ProviderFactory builds from its four holders.
package unnamed;

public class AdapterBridge<AdT, AdapterT, ListenerT> {
    public final ContextHolder contextHolder;
    public final ExecutorHolder executorHolder;
    public final AdapterHolder<AdapterT, ListenerT> adapterHolder;
    public final ListenerHolder<AdT, AdapterT, ListenerT> listenerHolder;

    public AdapterBridge(ContextHolder contextHolder, ExecutorHolder executorHolder,
                         AdapterHolder<AdapterT, ListenerT> adapterHolder,
                         ListenerHolder<AdT, AdapterT, ListenerT> listenerHolder) {
        this.contextHolder = contextHolder;
        this.executorHolder = executorHolder;
        this.adapterHolder = adapterHolder;
        this.listenerHolder = listenerHolder;
    }
}
