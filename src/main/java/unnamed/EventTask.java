/*
 * Runnable that, when run, hands its stored ErrorInfo to the dispatcher reached through the
 * owner's handler.
 */
package unnamed;

public final class EventTask implements Runnable {
    public final EventHolder owner;
    public final ErrorInfo event;

    @Override
    public final void run() {
        this.owner.handler.dispatcher.dispatch(this.event);
    }

    public EventTask(EventHolder owner, ErrorInfo info) {
        this.owner = owner;
        this.event = info;
    }
}
