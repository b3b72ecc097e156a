// Stands in for the library's CacheService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class CacheService {
}
