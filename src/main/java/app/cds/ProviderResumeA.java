/*
 * Frame that resumes ConfigRepository.fetchConfig, storing the delivered result and re-entering
 * the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderResumeA extends ContinuationImpl {
  public final ConfigRepository owner;
  public Object result;
  /**
   * provider is not set here. Only owner is fixed at construction.
   */
  public ConfigRepository provider;
  public int label;

  public ProviderResumeA(ConfigRepository configRepository, Continuation continuation) {
    super(continuation);
    this.owner = configRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.fetchConfig(this);
  }
}
