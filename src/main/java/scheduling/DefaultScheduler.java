/*
 * Default coroutine dispatcher: a SchedulerBase built from the kotlinx TasksKt pool sizes,
 * keep-alive time and name, and shared as DEFAULT. Its close method always throws.
 */
package scheduling;

import kotlinx.coroutines.scheduling.TasksKt;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.internal.NamedDispatcher;

public final class DefaultScheduler extends SchedulerBase {
    public static final DefaultScheduler DEFAULT = new DefaultScheduler(TasksKt.CORE_POOL_SIZE, TasksKt.MAX_POOL_SIZE, TasksKt.IDLE_WORKER_KEEP_ALIVE_NS, TasksKt.DEFAULT_SCHEDULER_NAME);

    public DefaultScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        super(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // A limit at or above the core pool size cannot narrow this dispatcher, so it returns
        // itself, or a NamedDispatcher over itself when a name is given. Smaller limits go to the
        // base class's limited view.
        return parallelism >= TasksKt.CORE_POOL_SIZE ? name != null ? new NamedDispatcher(this, name) : this : super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
