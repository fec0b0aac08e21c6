/*
 * Frame that resumes ElonApiRepository.executeRequest, storing the delivered result and
 * re-entering the call with itself.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class GatewayResumeD extends ContinuationImpl {
  public final ElonApiRepository gateway;
  public Object result;
  /**
   * forceRefresh and callback are not set here. Because the re-entry passes false and null, any
   * real values must live in these fields.
   */
  public boolean forceRefresh;
  public Function1 callback;
  public int label;

  public GatewayResumeD(ElonApiRepository gatewayRepository, Continuation continuation) {
    super(continuation);
    this.gateway = gatewayRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return gateway.executeRequest(false, null, this);
  }
}
