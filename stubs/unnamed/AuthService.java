// Stands in for the library's AuthService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class AuthService {
}
