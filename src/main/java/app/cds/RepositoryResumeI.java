/*
 * Frame that resumes AppConfigRepository.loadAndCacheConfig, recording the delivered result and
 * re-entering the method with this frame.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryResumeI extends ContinuationImpl {
  public final AppConfigRepository repository;
  public Object result;
  public int label;

  public RepositoryResumeI(AppConfigRepository appConfigRepository, Continuation continuation) {
    super(continuation);
    this.repository = appConfigRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only the sign bit is added, so the previously saved label bits are kept.
    this.label |= Integer.MIN_VALUE;
    return repository.loadAndCacheConfig(this);
  }
}
