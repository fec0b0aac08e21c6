/*
 * A devices-screen state with one shared instance, published as a FeedEntry.
 */
package app.notifications2;

public final class SignOutState extends DevicesState {
   public static final SignOutState instance = new SignOutState();
}
