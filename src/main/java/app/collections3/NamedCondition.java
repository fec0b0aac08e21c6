/*
 * Base condition that stores a label and an integer kind, returns the label as its description and
 * renders through ClassFinder.describe; subclasses supply matches.
 */
package app.collections3;

import app.home.HomeViewModel;
import app.reflect.ClassFinder;

public abstract class NamedCondition implements Condition {

    public final int kind;
    public final String label;

    public NamedCondition(String str, int kind) {
        this.kind = kind;
        this.label = str;
    }

    @Override
    public final String getDescription() {
        return this.label;
    }

    @Override
    public final String render(HomeViewModel state) {
        // Both branches hand this condition and the state to ClassFinder.describe, so kind does
        // not change the rendered text.
        switch (this.kind) {
            case 0:
                return ClassFinder.describe(this, state);
            default:
                return ClassFinder.describe(this, state);
        }
    }
}
