/*
 * IO coroutine dispatcher with no threads of its own. Both dispatch paths hand the runnable to the
 * scheduler of DefaultScheduler.DEFAULT, so IO and default work share one pool.
 */
package scheduling;

import kotlinx.coroutines.scheduling.TasksKt;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.internal.NamedDispatcher;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        CoroutineScheduler coroutineScheduler = DefaultScheduler.DEFAULT.scheduler;
        // Passes true as the second flag where the default dispatcher passes false, which marks
        // the task as blocking work.
        coroutineScheduler.dispatch(runnable, true, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        CoroutineScheduler coroutineScheduler = DefaultScheduler.DEFAULT.scheduler;
        coroutineScheduler.dispatch(runnable, true, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // The threshold here is the maximum pool size rather than the core size, so only limits
        // below it get a limited view.
        return parallelism >= TasksKt.MAX_POOL_SIZE ? name != null ? new NamedDispatcher(this, name) : this : super.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
