/*
 * Type view: its classifier, its list of type arguments, and whether it is nullable.
 */
package app.reflect2;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;

import java.util.List;

public interface KTypeLike extends KAnnotatedElement {
    boolean isNullable();

    KClassifier getClassifier();

    List getArguments();
}
