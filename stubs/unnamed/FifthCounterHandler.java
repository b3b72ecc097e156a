// Stands in for the library type of the fifth handler in StatusCounters.handlers.
package unnamed;

public final class FifthCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public FifthCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
