/*
 * Holds a value type together with a default value, both fixed at construction.
 */
package app.fieldschema;

public final class ValuePair {
    public final Object defaultValue;
    public final ValueType valueType;

    public ValuePair(ValueType valueType, Object obj) {
        this.valueType = valueType;
        this.defaultValue = obj;
    }
}
