// Stands in for the library's value that ScopedProvider provides.
package unnamed;

public class ProvidedValue {
}
