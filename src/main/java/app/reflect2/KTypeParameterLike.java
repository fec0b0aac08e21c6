package app.reflect2;

import app.reflect2.C_2;
import app.reflect2.e;

import java.util.List;

public interface KTypeParameterLike extends e {
    /**
     * getUpperBounds returns a raw List, so callers must cast its elements.
     */
    C_2 getVariance();

    String getName();

    List getUpperBounds();
}
