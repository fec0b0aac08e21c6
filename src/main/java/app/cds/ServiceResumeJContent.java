/*
 * The frame records whatever is delivered on resume in result. It then hands itself back to the
 * repository through getContentSetup.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uy.com.tordevel.cds.models.CdsContent;

/**
 * Frame for getContentSetup; content holds a CdsContent that must outlive the suspension.
 */
public final class ServiceResumeJContent extends ContinuationImpl {
  public final CdsRepository service;
  public CdsContent content;
  public Object result;
  public int label;

  public ServiceResumeJContent(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit flags that getContentSetup is being re-entered. The OR keeps the other label
    // bits, so the saved step survives.
    this.label |= Integer.MIN_VALUE;
    // null is passed for the argument, so the CdsContent must reach the call through the content
    // field.
    return service.getContentSetup(null, this);
  }
}
