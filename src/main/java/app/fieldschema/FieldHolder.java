/*
 * Gives access to a field descriptor together with its parser and formatter.
 */
package app.fieldschema;

import app.fieldschema.format.FieldFormatter;
import app.fieldschema.parse.FieldParser;

public interface FieldHolder {
    FieldParser parser();

    FieldFormatter formatter();

    FieldDescriptor getField();
}
