// Stands in for the library's SessionService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class SessionService {
}
