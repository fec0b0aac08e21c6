/*
 * Frame that resumes SubscriptionRepository.checkSubscription, recording the delivered result and
 * re-entering the method with this frame.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreResumeJ extends ContinuationImpl {
  public final SubscriptionRepository store;
  public Object result;
  public int label;

  public StoreResumeJ(SubscriptionRepository subscriptionRepository, Continuation continuation) {
    super(continuation);
    this.store = subscriptionRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // The null argument carries nothing, so any state the check needs must come from this frame.
    return store.checkSubscription(null, this);
  }
}
