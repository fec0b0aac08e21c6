/*
 * Runnable base that records a task's submission time and whether it blocks. Both fields stay
 * mutable.
 */
package scheduling;

public abstract class Task implements Runnable {

    public boolean isBlocking;

    public long submissionTime;

    public Task(long submissionTime, boolean isBlocking) {
        this.submissionTime = submissionTime;
        this.isBlocking = isBlocking;
    }
}
