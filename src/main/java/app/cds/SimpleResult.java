/*
 * Concrete ValueHolder that passes its one value unchanged to the parent constructor.
 */
package app.cds;

public final class SimpleResult extends ValueHolder {
  public SimpleResult(Object value) {
    super(value);
  }
}
