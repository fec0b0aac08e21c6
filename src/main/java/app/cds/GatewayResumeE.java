/*
 * Frame that resumes ElonApiRepository.fetchWithParams: it records the delivered result, then
 * calls the method again with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GatewayResumeE extends ContinuationImpl {
  public final ElonApiRepository gateway;
  public Object result;
  public int label;

  public GatewayResumeE(ElonApiRepository gatewayRepository, Continuation continuation) {
    super(continuation);
    this.gateway = gatewayRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // Both null arguments carry nothing, so the re-entered call depends on this frame for data.
    return gateway.fetchWithParams(null, null, this);
  }
}
