// Stands in for the library's owner of an EventHandler, which EventTask dispatches through.
package unnamed;

public abstract class EventHolder {
    public final EventHandler handler;

    protected EventHolder(EventHandler handler) {
        this.handler = handler;
    }
}
