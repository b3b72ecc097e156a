// Stands in for the library's StorageService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class StorageService {
}
