// Stands in for the library's holder of an ad's listener, typed by ad, adapter and listener.
package unnamed;

public interface ListenerHolder<AdT, AdapterT, ListenerT> {
}
