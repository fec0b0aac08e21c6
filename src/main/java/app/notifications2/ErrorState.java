/*
 * A DevicesState with no data, shared through one static instance.
 */
package app.notifications2;

public final class ErrorState extends DevicesState {
   public static final ErrorState instance = new ErrorState();
}
