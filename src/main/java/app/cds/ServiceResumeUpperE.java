/*
 * Frame that resumes CdsRepository.fetchRelatedContents: it keeps the delivered result and
 * re-enters the method with this frame.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeUpperE extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  /**
   * index is not set here. Since the call gets 0 and null, an int it needs must be held in this
   * field.
   */
  public int index;
  public int label;

  public ServiceResumeUpperE(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return service.fetchRelatedContents(0, null, this);
  }
}
