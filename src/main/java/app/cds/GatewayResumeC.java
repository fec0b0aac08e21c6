/*
 * Frame that resumes ElonApiRepository.fetchPlaylistResponse: it stores the delivered result and
 * re-enters the method with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GatewayResumeC extends ContinuationImpl {
  public final ElonApiRepository gateway;
  public Object result;
  public int label;

  public GatewayResumeC(ElonApiRepository gatewayRepository, Continuation continuation) {
    super(continuation);
    this.gateway = gatewayRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // Nothing is passed in the null slot, so input for the re-entry comes from this frame.
    return gateway.fetchPlaylistResponse(null, this);
  }
}
