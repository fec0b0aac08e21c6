package app.types;

import app.types.l_2;

public interface KotlinTypeRefinerHolder {
    /**
     * Set once when the interface initialises, so every access yields defaultRefiner.
     */
    l_2 instance = createInstance();

    static l_2 createInstance() {
        RefinerProvider.refinerInstance.getClass();
        return RefinerInstances.defaultRefiner;
    }
}
