// Stands in for the library's NetworkService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class NetworkService {
}
