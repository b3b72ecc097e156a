// Stands in for the library's result that a ResultCallback receives.
package unnamed;

public class CallbackResult {
}
