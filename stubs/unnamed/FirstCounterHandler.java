// Stands in for the library type of the first handler in StatusCounters.handlers.
package unnamed;

public final class FirstCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public FirstCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
