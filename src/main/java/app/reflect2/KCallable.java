package app.reflect2;

import app.reflect2.D_2;
import app.reflect2.b_2;

import java.util.List;
import java.util.Map;

/**
 * call takes positional arguments, while callBy takes them keyed in a map.
 */
public interface KCallable extends b_2 {
    Object call(Object... args);

    Object callBy(Map map);

    String getName();

    List getParameters();

    KTypeLike getReturnType();

    List getTypeParameters();

    D_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
