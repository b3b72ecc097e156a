// Stands in for the library's GatewayService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class GatewayService {
}
