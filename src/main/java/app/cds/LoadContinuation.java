/*
 * Resume state for CdsRepository.fetchUpcomingEvents: on resumption it stores the delivered
 * result, sets label's sign bit and calls that method again, passing itself as the continuation.
 */
package app.cds;

import kotlin.coroutines.Continuation;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public final CdsRepository owner;

   public LoadContinuation(CdsRepository repository, Continuation completion) {
      super(completion);
      this.owner = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchUpcomingEvents(this);
   }
}
