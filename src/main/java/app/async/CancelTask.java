package app.async;

import app.async.i;
import io.buffer.e;

/**
 * Runs the stored canceller's cancel when k is invoked; a null canceller is not checked and fails
 * only then.
 */
public final class CancelTask extends e {

  public final i canceller;

  public CancelTask(i canceller) {
    this.canceller = canceller;
  }

  @Override
  public final void k() {
    canceller.cancel();
  }
}
