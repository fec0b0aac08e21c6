/*
 * A predicate that accepts every object, shared through the single INSTANCE.
 */
package app.fieldschema;

public final class AlwaysTruePredicate implements Predicate {
  public static final AlwaysTruePredicate INSTANCE = new AlwaysTruePredicate();

  @Override
  public final boolean test(Object o) {
    return true;
  }
}
