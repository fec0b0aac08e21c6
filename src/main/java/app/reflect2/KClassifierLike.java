package app.reflect2;

import app.reflect2.b_2;
import app.reflect2.e;
import app.reflect2.f;

import java.util.List;

/**
 * isInstance checks one value; the name getters return Strings.
 */
public interface KClassifierLike extends f, b_2, e {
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
