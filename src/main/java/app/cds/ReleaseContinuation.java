/*
 * Resume state for CdsRepository.fetchGenre: on resumption it stores the delivered result, sets
 * label's sign bit and calls that method again with null and itself as the continuation.
 */
package app.cds;

import kotlin.coroutines.Continuation;

public final class ReleaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public final CdsRepository owner;

   public ReleaseContinuation(CdsRepository repository, Continuation completion) {
      super(completion);
      this.owner = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchGenre(null, this);
   }
}
