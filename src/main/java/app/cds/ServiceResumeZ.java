/*
 * Frame that resumes CdsRepository.fetchFiltered, storing the delivered result and calling the
 * method again with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeZ extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeZ(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // The null argument carries nothing, so input comes from this frame.
    return service.fetchFiltered(null, this);
  }
}
