// Stands in for the library's TaskService, one of the ten values BundleFactory puts in an AppServices.
package unnamed;

public class TaskService {
}
