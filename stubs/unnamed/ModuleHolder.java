// Stands in for the Dagger module that ScopedProvider holds.
package unnamed;

public interface ModuleHolder {
}
