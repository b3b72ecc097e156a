// Stands in for the library's service that an EventDispatcher owns.
package unnamed;

public interface DispatchService {
    void start();
}
