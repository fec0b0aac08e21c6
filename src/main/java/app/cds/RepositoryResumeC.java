/*
 * Frame that resumes AppConfigRepository.loadConfig, keeping the delivered result and re-entering
 * loadConfig with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryResumeC extends ContinuationImpl {
  public final AppConfigRepository repository;
  public Object result;
  public int label;

  public RepositoryResumeC(AppConfigRepository appConfigRepository, Continuation continuation) {
    super(continuation);
    this.repository = appConfigRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks this frame as being resumed, and the other label bits stay intact.
    this.label |= Integer.MIN_VALUE;
    return repository.loadConfig(this);
  }
}
