/*
 * Contract for something that can be shut down and can report whether it still runs.
 */
package app.http.cache;

public interface Shutdownable {
    void shutdown();

    boolean isRunning();
}
