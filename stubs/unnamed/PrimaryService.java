// Stands in for the library's PrimaryService, the first value of a ServicePair.
package unnamed;

public class PrimaryService {
}
