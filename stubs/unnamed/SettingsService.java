// Stands in for the library's SettingsService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class SettingsService {
}
