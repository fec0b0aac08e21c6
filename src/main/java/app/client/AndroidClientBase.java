/*
 * Base HTTP client engine whose coroutine context is built lazily and shut down at most once. Both
 * lazies use ContextProvider: selector 0 gives the dispatcher, and selector 1 gives the context,
 * which reads the dispatcher first. close completes the context's job when that job is a
 * CompletableJob.
 */
package app.client;

import kotlin.Lazy;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.CompletableJob;

public abstract class AndroidClientBase implements io.ktor.client.engine.HttpClientEngine {
    /**
     * newUpdater needs closed to be a volatile int field of this class, so renaming it or changing
     * its type breaks class initialization.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(AndroidClientBase.class, "closed");
    public static final AtomicIntegerFieldUpdater refCountUpdater = AtomicIntegerFieldUpdater.newUpdater(AndroidClientBase.class, "clientRefCount$internal");
    public final String engineName = "ktor-android";
    private volatile int closed = 0;
    public volatile int clientRefCount$internal = 0;
    public final Lazy dispatcherLazy = kotlin.LazyKt.lazy(new ContextProvider(this, 0));
    public final Lazy contextLazy = kotlin.LazyKt.lazy(new ContextProvider(this, 1));

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return (kotlin.coroutines.CoroutineContext) this.contextLazy.getValue();
    }

    @Override
    public final void close() {
        Object obj;
        // Only the caller that moves closed from 0 to 1 goes on; repeated or concurrent calls
        // return at once and leave the job alone.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            kotlin.coroutines.CoroutineContext coroutineContext = getCoroutineContext();
            kotlin.coroutines.CoroutineContext.Element element = coroutineContext.get(Job.Key);
            if (element instanceof CompletableJob) {
                obj = element;
            } else {
                obj = null;
            }
            CompletableJob job = (CompletableJob) obj;
            if (job == null) {
                return;
            }
            ((JobImpl) job).complete();
        }
    }
}
