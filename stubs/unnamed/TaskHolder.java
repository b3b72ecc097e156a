// Stands in for the library's task owner that TaskRunner starts on the owner's executor.
package unnamed;

import java.util.concurrent.Executor;

public abstract class TaskHolder {
    public final Executor executor;

    protected TaskHolder(Executor executor) {
        this.executor = executor;
    }

    public abstract void start();
}
