/*
 * Frame that resumes CdsRepository.fetchResult: it stores the delivered result and calls the
 * method again with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeLowerG extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeLowerG(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // The zero argument carries nothing, so any input must come from this frame.
    return service.fetchResult(0, this);
  }
}
