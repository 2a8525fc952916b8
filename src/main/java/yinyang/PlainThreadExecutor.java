package yinyang;

public class PlainThreadExecutor {

    /** Runs the task on a new thread. */
    public void execute(final Runnable task) {
        new Thread(task).start();
    }
}
