// Stands in for the library's request callback types.
package unnamed;

public interface RequestCallbacks {
    /** Marks a type that takes part in a request's response; it declares nothing. */
    interface ResponseListener {
    }
}
