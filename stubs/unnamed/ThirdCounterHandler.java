// Stands in for the library type of the third handler in StatusCounters.handlers.
package unnamed;

public final class ThirdCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public ThirdCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
