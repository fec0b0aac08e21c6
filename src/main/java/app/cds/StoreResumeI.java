/*
 * Frame that resumes SubscriptionRepository.fetchSubscriptions: it stores the delivered result and
 * re-enters the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreResumeI extends ContinuationImpl {
  public final SubscriptionRepository store;
  public Object result;
  public int label;

  public StoreResumeI(SubscriptionRepository subscriptionRepository, Continuation continuation) {
    super(continuation);
    this.store = subscriptionRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The OR adds only the sign bit to mark a resume and keeps the other label bits.
    this.label |= Integer.MIN_VALUE;
    return store.fetchSubscriptions(this);
  }
}
