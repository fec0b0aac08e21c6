package app.coroutines.check;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

public final class CheckedResultContinuation extends SuspendLambda {
   public CheckedResultContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed result; a success value is returned unchanged.
      results.ResultUtils.throwOnFailure(result);
      return result;
   }
}
