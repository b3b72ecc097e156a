// Stands in for the library's ConfigService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class ConfigService {
}
