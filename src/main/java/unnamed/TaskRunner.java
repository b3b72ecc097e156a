/*
 * Runnable whose run submits target.start() to the target's own executor instead of calling it
 * directly.
 */
package unnamed;

public final class TaskRunner implements Runnable {
    public final TaskHolder target;

    @Override
    public final void run() {
        TaskHolder target = this.target;
        target.executor.execute(() -> target.start());
    }

    public TaskRunner(TaskHolder target) {
        this.target = target;
    }
}
