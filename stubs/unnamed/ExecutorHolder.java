// Stands in for the library's holder of the ad's executor, which ProviderFactory passes to AdapterBridge.
package unnamed;

public interface ExecutorHolder {
}
