package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for fetchDetail; each resume calls it again with this frame.
 */
public final class ServiceResumeLowerI extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeLowerI(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells fetchDetail it is being resumed.
    this.label |= Integer.MIN_VALUE;
    return service.fetchDetail(null, this);
  }
}
