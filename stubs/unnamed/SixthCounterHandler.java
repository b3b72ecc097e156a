// Stands in for the library type of the sixth handler in StatusCounters.handlers.
package unnamed;

public final class SixthCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public SixthCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
