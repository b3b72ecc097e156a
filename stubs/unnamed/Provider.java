// Stands in for javax.inject.Provider, as the Dagger factories here use it.
package unnamed;

public interface Provider<T> {
    T get();
}
