/*
 * Saved state for a suspended PipelineOps.emit call, keeping a Transaction across suspension along
 * with the last result and the resume label. invokeSuspend records the result, flags the label and
 * calls emit again with null arguments and itself.
 */
package app.pipeline;

import app.engine.Transaction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PipelineEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Transaction transaction;

   public PipelineEmitContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resumed call.
      this.label |= Integer.MIN_VALUE;
      return PipelineOps.emit(null, null, null, null, null, null, null, this);
   }
}
