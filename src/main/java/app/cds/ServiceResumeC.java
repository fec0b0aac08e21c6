/*
 * Frame that resumes CdsRepository.getOttActivationData, storing the delivered result and
 * re-entering the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeC extends ContinuationImpl {
  public final CdsRepository service;
  /**
   * name is not set here. It is the frame's only extra slot for the re-entered call.
   */
  public String name;
  public Object result;
  public int label;

  public ServiceResumeC(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return service.getOttActivationData(null, this);
  }
}
