package app.types;

import b3.M;

public interface TypeEqualityChecker {
    /**
     * The single method compares two M values and returns whether they are equal.
     */
    boolean equalTypes(M first, M second);
}
