// Stands in for the library type of the eleventh handler in StatusCounters.handlers.
package unnamed;

public final class EleventhCounterHandler extends CounterHandler {
    /** The second argument only marks the library's own access path; it is always null. */
    public EleventhCounterHandler(StatusCounters counters, Object accessMarker) {
        super(counters);
    }
}
