/*
 * Frame that resumes AppConfigRepository.ensureFeatureLoaded, storing the delivered result and
 * re-entering the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryResumeG extends ContinuationImpl {
  public final AppConfigRepository repository;
  public Object result;
  public int label;

  public RepositoryResumeG(AppConfigRepository appConfigRepository, Continuation continuation) {
    super(continuation);
    this.repository = appConfigRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The OR sets the sign bit to flag a resume, leaving the other bits of label as saved.
    this.label |= Integer.MIN_VALUE;
    return repository.ensureFeatureLoaded(this);
  }
}
