package unnamed;

public final class TaskRunner implements Runnable {
    public final TaskHolder target;

    @Override
    public final void run() {
        TaskHolder target = this.target;
        // start runs on the holder's executor, not on the thread that calls run.
        Runnable task = () -> target.start();
        target.executor.execute(task);
    }

    public TaskRunner(TaskHolder target) {
        this.target = target;
    }
}
