/*
 * Links a kotlinx coroutine to a CompletableFuture, passing the coroutine's final result or its
 * cancellation cause into the future.
 */
package future;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

/**
 * Completes the wrapped future from onCancelled and onCompleted; as a BiFunction it only cancels this object.
 */
public final class FutureBridge extends AbstractCoroutine implements BiFunction {

    public final CompletableFuture future;

    public FutureBridge(CoroutineContext parent, CompletableFuture future) {
        // Both flags are true, so the coroutine starts active and is attached to the job of the
        // parent context.
        super(parent, true, true);
        this.future = future;
    }

    @Override
    public final void onCancelled(Throwable cause, boolean handled) {
        // If the future has already completed, completeExceptionally leaves it unchanged.
        future.completeExceptionally(cause);
    }

    @Override
    public final void onCompleted(Object result) {
        future.complete(result);
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object value, Object throwable) {
        // Both arguments are ignored. A null cause means the default CancellationException is
        // used.
        cancel((CancellationException) null);
        return Unit.INSTANCE;
    }
}
