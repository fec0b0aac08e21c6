package app.client;

import I1.q_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import p3.e0_2;
import p3.h0_2;
import p3.p_2;

public abstract class AndroidClientBase implements c1.d {
    /**
     * newUpdater needs volatile int fields with exactly these names. Renaming either field makes
     * class initialisation fail.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(AndroidClientBase.class, "closed");
    public static final AtomicIntegerFieldUpdater refCountUpdater = AtomicIntegerFieldUpdater.newUpdater(AndroidClientBase.class, "clientRefCount$internal");
    public final String engineName = "ktor-android";
    private volatile int closed = 0;
    public volatile int clientRefCount$internal = 0;
    public final q_2 dispatcherLazy = g4.l_2.B(new ContextProvider(this, 0));
    public final q_2 contextLazy = g4.l_2.B(new ContextProvider(this, 1));

    @Override
    public final M1.k_2 getCoroutineContext() {
        return (M1.k_2) this.contextLazy.getValue();
    }

    @Override
    public final void close() {
        Object obj;
        // The 0 to 1 swap lets only the first close() do the shutdown, even across threads. Later
        // calls return at once.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            M1.k_2 coroutineContext = getCoroutineContext();
            M1.i element = coroutineContext.get(e0_2.h);
            if (element instanceof p_2) {
                obj = element;
            } else {
                obj = null;
            }
            p_2 job = (p_2) obj;
            // With no matching element, close returns early, but closed still stays 1.
            if (job == null) {
                return;
            }
            ((h0_2) job).e0();
        }
    }
}
