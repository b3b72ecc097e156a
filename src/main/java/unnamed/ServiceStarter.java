/*
 * Runnable that, when run, starts the service reached through the owner's dispatcher.
 */
package unnamed;

public final class ServiceStarter implements Runnable {
    public final EventHandler owner;

    @Override
    public final void run() {
        owner.dispatcher.service.start();
    }

    public ServiceStarter(EventHandler owner) {
        this.owner = owner;
    }
}
