package app.types;

import app.types.l_2;

public final class RefinerInstances {
    /**
     * Both fields are set once at class initialisation and shared.
     */
    public static final RefinerInstances INSTANCE = new RefinerInstances();
    public static final l_2 defaultRefiner = new l_2();
}
