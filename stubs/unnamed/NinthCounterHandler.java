// Stands in for the library type of the ninth handler in StatusCounters.handlers.
package unnamed;

public final class NinthCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public NinthCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
