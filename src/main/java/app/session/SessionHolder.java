/*
 * Mutable holder for a counter and a SourceStateSource handler, with no logic.
 */
package app.session;

import app.auth.SourceStateSource;

public final class SessionHolder {
  public int count;
  public SourceStateSource handler;
}
