// Stands in for the untyped Provider that the Dagger factories here implement.
package unnamed;

public interface Provider2 {
    Object get();
}
