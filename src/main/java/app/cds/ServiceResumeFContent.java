/*
 * Frame that resumes CdsRepository.fetchOtherVideos: it keeps the delivered result and re-enters
 * the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import uy.com.tordevel.cds.models.CdsContent;

public final class ServiceResumeFContent extends ContinuationImpl {
  public final CdsRepository service;
  /**
   * content is not set here. With null passed for the argument, it is where a CdsContent can
   * travel into the re-entry.
   */
  public CdsContent content;
  public Object result;
  public int label;

  public ServiceResumeFContent(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return service.fetchOtherVideos(null, this);
  }
}
