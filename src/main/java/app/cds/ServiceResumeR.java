/*
 * Frame that resumes CdsRepository.fetchContentsConfig, recording the delivered result and
 * re-entering the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeR extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeR(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The OR raises only the sign bit to flag a resume and keeps the rest of label.
    this.label |= Integer.MIN_VALUE;
    return service.fetchContentsConfig(this);
  }
}
