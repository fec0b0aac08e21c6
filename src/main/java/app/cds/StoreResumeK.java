/*
 * Frame that resumes SubscriptionRepository.loadSubscriptionStatus: it keeps the delivered result
 * and calls the method again with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreResumeK extends ContinuationImpl {
  public final SubscriptionRepository store;
  public Object result;
  public int label;

  public StoreResumeK(SubscriptionRepository subscriptionRepository, Continuation continuation) {
    super(continuation);
    this.store = subscriptionRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only the sign bit changes, so the saved low bits of label survive the resume.
    this.label |= Integer.MIN_VALUE;
    return store.loadSubscriptionStatus(this);
  }
}
