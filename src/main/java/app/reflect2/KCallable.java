/*
 * Callable view: name, parameters, type parameters, KTypeLike return type, visibility and modifier
 * flags; call takes positional arguments, callBy a parameter map.
 */
package app.reflect2;

import kotlin.reflect.KVisibility;
import kotlin.reflect.KAnnotatedElement;

import java.util.List;
import java.util.Map;

public interface KCallable extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map map);

    String getName();

    List getParameters();

    KTypeLike getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
