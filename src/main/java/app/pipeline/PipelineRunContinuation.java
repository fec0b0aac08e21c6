/*
 * Saved state for a suspended PipelineOps.run call: the run context, the pipeline config, a
 * converter registry, an item list, an Iterator and the current element, plus the last result and
 * the resume label. invokeSuspend records the result, flags the label and calls run again with
 * null arguments and itself.
 */
package app.pipeline;

import app.engine.ConverterRegistry;
import app.runs.RunContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class PipelineRunContinuation extends ContinuationImpl {
   public RunContext runContext;
   public Object element;
   public ConverterRegistry registry;
   public List items;
   public Iterator cache;
   public PipelineConfig stages;
   public Object result;
   public int label;

   public PipelineRunContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resumed call.
      this.label |= Integer.MIN_VALUE;
      return PipelineOps.run(null, null, null, null, null, this);
   }
}
