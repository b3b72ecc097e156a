// Stands in for the library's handler type that StatusCounters builds twelve of.
package unnamed;

/**
 * A handler bound to the StatusCounters that built it.
 */
public abstract class CounterHandler {
    public final StatusCounters counters;

    protected CounterHandler(StatusCounters counters) {
        this.counters = counters;
    }
}
