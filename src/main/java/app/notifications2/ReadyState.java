/*
 * A DevicesState with no data, shared through one static instance.
 */
package app.notifications2;

public final class ReadyState extends DevicesState {
   public static final ReadyState instance = new ReadyState();
}
