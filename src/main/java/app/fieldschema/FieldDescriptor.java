/*
 * Describes a field by name, value type, default value and metadata; toString reports only the
 * name and the default value.
 */
package app.fieldschema;

import app.format.Metadata;

public abstract class FieldDescriptor {
  public abstract ValueType getValueType();

  public abstract Object getDefaultValue();

  public abstract String getName();

  public abstract Metadata getMetadata();

  @Override
  public final String toString() {
    return "The field " + getName() + " (default value is " + getDefaultValue() + ")";
  }
}
