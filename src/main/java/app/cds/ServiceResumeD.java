/*
 * Frame that resumes CdsRepository.fetchPackages, storing the delivered result and calling the
 * method again with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeD extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeD(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // The zero argument carries nothing, so state must come from this frame.
    return service.fetchPackages(0, this);
  }
}
