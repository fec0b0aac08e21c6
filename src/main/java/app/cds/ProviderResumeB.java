/*
 * Frame that resumes ConfigRepository.fetchConfigRequest: it stores the delivered result and
 * re-enters the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderResumeB extends ContinuationImpl {
  public final ConfigRepository owner;
  public Object result;
  /**
   * provider starts null here. Only owner is filled by the constructor.
   */
  public ConfigRepository provider;
  public int label;

  public ProviderResumeB(ConfigRepository configRepository, Continuation continuation) {
    super(continuation);
    this.owner = configRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.fetchConfigRequest(this);
  }
}
