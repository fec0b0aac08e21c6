/*
 * A single-method test that accepts or rejects any object.
 */
package app.fieldschema;

public interface Predicate {
  public abstract boolean test(Object p0);
}
