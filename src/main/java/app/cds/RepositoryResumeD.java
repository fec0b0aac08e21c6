/*
 * Frame that resumes AppConfigRepository.getMenu: the delivered result is stored, then getMenu is
 * re-entered with this frame.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryResumeD extends ContinuationImpl {
  public final AppConfigRepository repository;
  public Object result;
  public int label;

  public RepositoryResumeD(AppConfigRepository appConfigRepository, Continuation continuation) {
    super(continuation);
    this.repository = appConfigRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only the sign bit of label changes, so any step value held in the low bits survives.
    this.label |= Integer.MIN_VALUE;
    return repository.getMenu(this);
  }
}
