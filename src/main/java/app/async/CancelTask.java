/*
 * Holds a RealCall and cancels it whenever the overridden k() of this okio AsyncTimeout runs.
 */
package app.async;

import okhttp3.internal.connection.RealCall;
import okio.AsyncTimeout;

public final class CancelTask extends AsyncTimeout {

  public final RealCall canceller;

  public CancelTask(RealCall canceller) {
    this.canceller = canceller;
  }

  @Override
  public final void k() {
    canceller.cancel();
  }
}
