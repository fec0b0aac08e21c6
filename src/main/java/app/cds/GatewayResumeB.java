/*
 * Frame for ElonApiRepository.fetchPlaylist that stores the resumed value in result and calls the
 * method again with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GatewayResumeB extends ContinuationImpl {
  public final ElonApiRepository gateway;
  public Object result;
  public int label;

  public GatewayResumeB(ElonApiRepository gatewayRepository, Continuation continuation) {
    super(continuation);
    this.gateway = gatewayRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The OR sets only the sign bit and leaves the other bits of label as saved.
    this.label |= Integer.MIN_VALUE;
    return gateway.fetchPlaylist(null, this);
  }
}
