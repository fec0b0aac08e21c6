package future;

import I1.C_2;

import M1.k_2;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

/**
 * Completes the wrapped future from e0 and f0; as a BiFunction it only cancels this object.
 */
public final class FutureBridge extends p3.a_2 implements BiFunction {

    public final CompletableFuture future;

    public FutureBridge(k_2 parent, CompletableFuture future) {
        super(parent, true);
        this.future = future;
    }

    @Override
    public final void e0(Throwable cause, boolean handled) {
        future.completeExceptionally(cause);
    }

    @Override
    public final void f0(Object result) {
        future.complete(result);
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object value, Object throwable) {
        // Both arguments are ignored; every call cancels with a null cause.
        cancel(null);
        return C_2.a;
    }
}
