/*
 * Coroutine dispatcher backed by one CoroutineScheduler, which is created from the constructor
 * arguments and also returned as its Executor.
 */
package scheduling;

import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.Executor;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public abstract class SchedulerBase extends ExecutorCoroutineDispatcher {

    public final CoroutineScheduler scheduler;

    public SchedulerBase(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public Executor getExecutor() {
        return scheduler;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        // Both paths submit with the second flag false, and dispatchYield differs only by passing
        // true as the third flag.
        scheduler.dispatch(runnable, false, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        scheduler.dispatch(runnable, false, true);
    }
}
