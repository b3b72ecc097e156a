// Stands in for the Google ads signal request that a ReflectiveCheckTask runs a check for.
package unnamed;

public interface CheckRequest {
    /** The class that holds the static check methods. */
    Class<?> getCheckClass();

    /** The input stored under inputId. */
    CheckInput getInput(String inputId);
}
