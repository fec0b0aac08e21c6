package app.cds;

import app.subscriptions.UserAccount;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for getItems (the active and inactive subscriptions combined); loader and the string fields keep state across suspension.
 */
public final class StoreResumeL extends ContinuationImpl {
  public final SubscriptionRepository store;
  public UserAccount loader;
  public Object result;
  public String name;
  public String title;
  public String path;
  public int label;

  public StoreResumeL(SubscriptionRepository subscriptionRepository, Continuation continuation) {
    super(continuation);
    this.store = subscriptionRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells getItems this is a resume.
    this.label |= Integer.MIN_VALUE;
    return store.getItems(this);
  }
}
