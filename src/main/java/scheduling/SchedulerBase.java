package scheduling;

import context.Continuation3;

import coroutines.MediaStatusHelper;

/**
 * Dispatcher backed by its own CoroutineScheduler, built from the constructor's pool settings.
 */
public abstract class SchedulerBase extends MediaStatusHelper {

    public final CoroutineScheduler scheduler;

    public SchedulerBase(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public final void dispatch(Continuation3 context, Runnable runnable) {
        CoroutineScheduler.dispatchDefault(scheduler, runnable, false, 6);
    }

    @Override
    public final void dispatchYield(Continuation3 context, Runnable runnable) {
        // Uses the same pool as dispatch; only the boolean differs, and it is true here for
        // yields.
        CoroutineScheduler.dispatchDefault(scheduler, runnable, true, 2);
    }
}
