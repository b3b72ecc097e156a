// Stands in for the library's AnalyticsService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class AnalyticsService {
}
