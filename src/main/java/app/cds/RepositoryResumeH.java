/*
 * Frame that resumes AppConfigRepository.loadSessionLimit: it keeps the delivered result and calls
 * the method again with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryResumeH extends ContinuationImpl {
  public final AppConfigRepository repository;
  public Object result;
  public int label;

  public RepositoryResumeH(AppConfigRepository appConfigRepository, Continuation continuation) {
    super(continuation);
    this.repository = appConfigRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit flags a resume and does not disturb the low bits of label.
    this.label |= Integer.MIN_VALUE;
    return repository.loadSessionLimit(this);
  }
}
