/*
 * Pairs a field parser with a field formatter behind one interface.
 */
package app.fieldschema;

import app.fieldschema.format.FieldFormatter;
import app.fieldschema.parse.FieldParser;

public interface DescriptorPair {
  public abstract FieldParser parser();

  public abstract FieldFormatter formatter();
}
