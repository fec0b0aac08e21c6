/*
 * Wraps a reflected Field through ReflectiveMember and marks it as a ValueAccessor.
 */
package app.reflect3;

import java.lang.reflect.Field;

public final class FieldInvoker extends ReflectiveMember implements ValueAccessor {

    public FieldInvoker(Field field, boolean accessible) {
        super(field, accessible);
    }

}
