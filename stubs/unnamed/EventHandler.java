// Stands in for the library's event handler: the owner of a dispatcher.
package unnamed;

public abstract class EventHandler {
    public final EventDispatcher dispatcher;

    protected EventHandler(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
