/*
 * Frame that resumes CdsRepository.search, storing the delivered result and calling search again
 * with this frame.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceResumeSAll extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeSAll(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // null, null and 0 carry nothing, so the re-entered search depends on this frame.
    return service.search(null, null, 0, this);
  }
}
