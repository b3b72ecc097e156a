// Stands in for the library's error record that EventTask hands to a dispatcher.
package unnamed;

public class ErrorInfo {
}
