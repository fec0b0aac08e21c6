/*
 * On resumption, rethrows the exception carried by a failed result and otherwise returns the
 * result unchanged; a restricted continuation has no coroutine context of its own.
 */
package app.coroutines.check;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CheckedResultContinuation extends RestrictedContinuationImpl {
   public CheckedResultContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      return result;
   }
}
