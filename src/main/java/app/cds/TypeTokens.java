/*
 * Holds the reflective Type, read once in the static initializer from a new
 * OttActivationDataMapToken.
 */
package app.cds;

import java.lang.reflect.Type;

public abstract class TypeTokens {
  public static final Type contentListType;

  static {
    Type type = new OttActivationDataMapToken().getType();
    contentListType = type;
  }
}
