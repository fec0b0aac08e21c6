package app.session;

import app.auth.Session2;

/**
 * Plain mutable fields with no locking; callers must coordinate any sharing across threads.
 */
public final class SessionHolder {
  public int count;
  public Session2 handler;
}
