// Stands in for the library's RequestModel, the second value of a ServicePair.
package unnamed;

public class RequestModel {
}
