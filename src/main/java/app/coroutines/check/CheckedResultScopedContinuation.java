package app.coroutines.check;

import kotlin.coroutines.Continuation;
import coroutines.Continuation3;

public final class CheckedResultScopedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public CheckedResultScopedContinuation(Continuation3 scope, Continuation completion) {
      // The scope goes to the base constructor with completion. Same failure check as the unscoped
      // form.
      super(scope, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      results.ResultUtils.throwOnFailure(result);
      return result;
   }
}
