// Stands in for the library type of the second handler in StatusCounters.handlers.
package unnamed;

public final class SecondCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public SecondCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
