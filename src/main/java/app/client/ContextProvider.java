/*
 * Initializer shared by both lazies of AndroidClientBase, with f_invoke picking the value: 0
 * yields the dispatcher, and any other value yields the engine's coroutine context. Each lazy
 * caches what its initializer returns, so a later getValue gets the same object back.
 */
package app.client;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;

public final class ContextProvider implements kotlin.jvm.functions.Function0 {
    public final AndroidClientBase $this_createCoroutineContext;
    public final int f_invoke;

    public ContextProvider(AndroidClientBase androidClientBase, int i) {
        this.f_invoke = i;
        this.$this_createCoroutineContext = androidClientBase;
    }

    @Override
    public final Object invoke() {
        switch (this.f_invoke) {
            case 0:
                AndroidClientBase androidClientBase = this.$this_createCoroutineContext;
                ((io.ktor.client.engine.android.AndroidClientEngine) androidClientBase).getConfig().getClass();
                kotlinx.coroutines.scheduling.DefaultScheduler dispatcher = (kotlinx.coroutines.scheduling.DefaultScheduler) Dispatchers.getDefault();
                // Every engine gets the same shared IO scheduler instance from this branch.
                return kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE;
            default:
                AndroidClientBase androidClientBase2 = this.$this_createCoroutineContext;
                // Reads dispatcherLazy first. An engineName of "ktor-android" gives the name
                // "ktor-android-context".
                // SupervisorJob plus an exception handler that ignores everything: ktor's public
                // SilentSupervisor builds that same pair (its handler class is synthetic).
                return io.ktor.util.CoroutinesUtilsKt.SilentSupervisor(null).plus((CoroutineDispatcher) androidClientBase2.dispatcherLazy.getValue())
                        .plus(new CoroutineName(G0.d.q(new StringBuilder(), androidClientBase2.engineName, "-context")));
        }
    }
}
