// Stands in for the library type of the seventh handler in StatusCounters.handlers.
package unnamed;

public final class SeventhCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public SeventhCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
