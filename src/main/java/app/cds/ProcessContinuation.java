/*
 * Resume state for CdsRepository.fetchByType: on resumption it stores the delivered result, sets
 * label's sign bit and calls that method again with null and itself. The two list fields are
 * public, and only code outside this class assigns them.
 */
package app.cds;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ArrayList firstList;
   public ArrayList secondList;
   public int label;
   public Object result;
   public final CdsRepository owner;

   public ProcessContinuation(CdsRepository repository, Continuation completion) {
      super(completion);
      this.owner = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchByType(null, this);
   }
}
