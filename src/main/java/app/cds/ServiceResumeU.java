/*
 * Frame that resumes CdsRepository.fetchEventsFromDate, storing the delivered result and calling
 * the method again with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeU extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeU(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // Zero and null carry nothing, so the re-entered call relies on this frame.
    return service.fetchEventsFromDate(0, null, this);
  }
}
