/*
 * On resumption, rethrows the exception carried by a failed result and otherwise returns the value
 * unchanged; unlike the restricted variant, it runs in the given coroutine context.
 */
package app.coroutines.check;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CheckedResultScopedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public CheckedResultScopedContinuation(CoroutineContext scope, Continuation completion) {
      super(completion, scope);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      return result;
   }
}
