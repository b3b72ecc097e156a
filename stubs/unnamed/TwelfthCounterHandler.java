// Stands in for the library type of the twelfth handler in StatusCounters.handlers.
package unnamed;

public final class TwelfthCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public TwelfthCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
