/*
 * On each resume the frame stores the delivered value, success or failure, in result. Only the
 * sign bit of label is raised.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes loadConfigs by calling it again with this frame.
 */
public final class ServiceResumeK extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeK(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // No arguments besides the frame are passed, so loadConfigs must find everything it needs in
    // this object.
    return service.loadConfigs(this);
  }
}
