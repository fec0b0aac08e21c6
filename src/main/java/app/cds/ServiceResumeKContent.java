/*
 * Frame that resumes CdsRepository.fetchSimilar: it stores the delivered result and re-enters the
 * method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uy.com.tordevel.cds.models.CdsContent;

public final class ServiceResumeKContent extends ContinuationImpl {
  public final CdsRepository service;
  /**
   * content is not set here. With null passed for the argument, it is the place a CdsContent can
   * be kept for the re-entry.
   */
  public CdsContent content;
  public Object result;
  public int label;

  public ServiceResumeKContent(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return service.fetchSimilar(null, this);
  }
}
