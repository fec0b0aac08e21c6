/*
 * One shared State with no fields of its own, reached through INSTANCE.
 */
package app.cds;

public final class DefaultState implements State {
  public static final DefaultState INSTANCE = new DefaultState();
}
