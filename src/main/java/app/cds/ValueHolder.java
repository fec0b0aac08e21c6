/*
 * Base type that carries one final value, set once by its constructor.
 */
package app.cds;

public abstract class ValueHolder {
  public final Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }
}
