/*
 * Frame for the static CdsRepository.createSession. On resume it stores the result and passes the
 * owning repository back in together with this frame. query, flags and the five string fields are
 * not set here.
 */
package app.cds;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceLoadAll extends ContinuationImpl {
  public final CdsRepository service;
  public Object result;
  public String query;
  public int flags;
  public String category;
  public String name;
  public String location;
  public String identifier;
  public String title;
  public int label;

  public ServiceLoadAll(CdsRepository cdsRepository, Continuation continuation) {
    super(continuation);
    this.service = cdsRepository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return CdsRepository.createSession(service, this);
  }
}
