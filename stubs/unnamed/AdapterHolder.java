// Stands in for the library's holder of a mediation adapter and its listener type.
package unnamed;

public interface AdapterHolder<AdapterT, ListenerT> {
}
