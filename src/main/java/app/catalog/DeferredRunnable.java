package app.catalog;


public final class DeferredRunnable implements Runnable {
    public final int taskId;

    public DeferredRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Task 0 re-enables DebouncedClickListener clicks; any other id does nothing.
        switch (this.taskId) {
            case 0:
                DebouncedClickListener.enabled = true;
                return;
            default:
                return;
        }
    }
}
