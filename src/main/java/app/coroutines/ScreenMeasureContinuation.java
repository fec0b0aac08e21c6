/*
 * Saved state for a suspended ProductCatalogService.fetchProductOfferings call: five SlotState
 * references and six ints carried across suspension, plus the last result and the resume label.
 * invokeSuspend records the result, flags the label and calls fetchProductOfferings again on the
 * owner with null arguments and itself as the continuation.
 */
package app.coroutines;

import app.slots.SlotState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScreenMeasureContinuation extends ContinuationImpl {
   public SlotState firstSlot;
   public SlotState secondSlot;
   public SlotState thirdSlot;
   public SlotState fourthSlot;
   public SlotState fifthSlot;
   public int firstValue;
   public int secondValue;
   public int thirdValue;
   public int fourthValue;
   public int fifthValue;
   public int sixthValue;
   public Object result;
   public int label;
   public final ProductCatalogService owner;

   public ScreenMeasureContinuation(ProductCatalogService owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resumed call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchProductOfferings(null, null, this);
   }
}
