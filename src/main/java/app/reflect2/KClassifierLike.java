/*
 * Class view: qualified and simple names, type parameters, and the data, inner, companion and
 * abstract flags, plus isInstance to test a value against it and getInstance.
 */
package app.reflect2;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

public interface KClassifierLike extends KDeclarationContainer, KAnnotatedElement, KClassifier {
    boolean isData();

    List getTypeParameters();

    @Override
    int hashCode();

    boolean isAbstract();

    boolean isInner();

    Object getInstance();

    boolean isCompanion();

    boolean isInstance(Object value);

    String getQualifiedName();

    String getSimpleName();
}
