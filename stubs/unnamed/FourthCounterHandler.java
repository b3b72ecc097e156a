// Stands in for the library type of the fourth handler in StatusCounters.handlers.
package unnamed;

public final class FourthCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public FourthCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
