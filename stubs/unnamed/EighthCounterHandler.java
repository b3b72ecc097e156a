// Stands in for the library type of the eighth handler in StatusCounters.handlers.
package unnamed;

public final class EighthCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public EighthCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
