/*
 * Frame that resumes CdsRepository.findConfig: it stores the delivered result and re-enters
 * findConfig with this frame.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeI extends ContinuationImpl {
  public final CdsRepository service;
  /**
   * name is not set here. Because findConfig gets null, a string the call needs must be held in
   * this field.
   */
  public String name;
  public Object result;
  public int label;

  public ServiceResumeI(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return service.findConfig(null, this);
  }
}
