package app.reflect2;

import app.reflect2.b_2;
import app.reflect2.e;

import java.util.List;

public interface KTypeLike extends b_2 {
    /**
     * getArguments returns a raw List, so callers must cast its elements.
     */
    boolean isNullable();

    e getClassifier();

    List getArguments();
}
