package scheduling;

/**
 * Unit of scheduler work carrying its submission time and whether it blocks; both fields are
 * mutable.
 */
public abstract class Task2 implements Runnable {

    public boolean isBlocking;

    public long submissionTime;

    public Task2(long submissionTime, boolean isBlocking) {
        this.submissionTime = submissionTime;
        this.isBlocking = isBlocking;
    }
}
