package app.types;

import b3.x_2;

public final class TypeRefinementChain {
    public final x_2 type;
    /**
     * Both fields are final and a parent must exist first, so chains cannot cycle and always end
     * at a null parent.
     */
    public final TypeRefinementChain parent;

    public TypeRefinementChain(x_2 type, TypeRefinementChain parent) {
        this.type = type;
        this.parent = parent;
    }
}
