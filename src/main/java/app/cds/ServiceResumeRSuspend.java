/*
 * Each resume stores the value or failure that was delivered in result. It also raises the sign
 * bit of label, leaving its other bits as they were.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes fetchItems by calling it again with this same frame.
 */
public final class ServiceResumeRSuspend extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public int label;

  public ServiceResumeRSuspend(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // The frame is the only argument, so fetchItems can take its saved progress only from here.
    return service.fetchItems(this);
  }
}
