// Stands in for the library type of the tenth handler in StatusCounters.handlers.
package unnamed;

public final class TenthCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public TenthCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
