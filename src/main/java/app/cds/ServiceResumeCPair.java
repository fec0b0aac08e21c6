/*
 * Frame that resumes CdsRepository.fetchList: it records the delivered result and re-enters the
 * method with this frame.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeCPair extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeCPair(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // Both null arguments carry nothing, so any input must come from this frame.
    return service.fetchList(null, null, this);
  }
}
