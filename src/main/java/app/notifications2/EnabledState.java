/*
 * A DevicesState that carries one boolean, fixed at construction.
 */
package app.notifications2;

public final class EnabledState extends DevicesState {
   public final boolean enabled;

   public EnabledState(boolean enabled) {
      this.enabled = enabled;
   }
}
