/*
 * Frame that resumes CdsRepository.fetchContentSetup, storing the delivered result and re-entering
 * the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uy.com.tordevel.cds.models.CdsContent;

public final class ServiceResumeX extends ContinuationImpl {
  public final CdsRepository service;
  /**
   * content is not set here. Because the call gets null and 0, a CdsContent it needs must be kept
   * in this field.
   */
  public CdsContent content;
  public Object result;
  public int label;

  public ServiceResumeX(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return service.fetchContentSetup(null, 0, this);
  }
}
