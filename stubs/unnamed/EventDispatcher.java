// Stands in for the library's dispatcher that an EventHandler holds: it dispatches errors and owns a service.
package unnamed;

public abstract class EventDispatcher {
    public final DispatchService service;

    protected EventDispatcher(DispatchService service) {
        this.service = service;
    }

    public abstract void dispatch(ErrorInfo info);
}
