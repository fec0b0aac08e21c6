/*
 * Frame that resumes CdsRepository.fetchRelatedIds, storing the delivered result and re-entering
 * the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeLowerJ extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  /**
   * index is not set here. Since the call gets 0 and null, an int the call needs must live in this
   * field.
   */
  public int index;
  public int label;

  public ServiceResumeLowerJ(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return service.fetchRelatedIds(0, null, this);
  }
}
