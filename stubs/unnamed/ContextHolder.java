// Stands in for the library's holder of the ad's context, which ProviderFactory passes to AdapterBridge.
package unnamed;

public interface ContextHolder {
}
