/*
 * Calls the wrapped action once and returns Unit, discarding whatever the action returned. Every
 * mode, including values outside 0 to 6, takes the same path.
 */
package app.player2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class InvokeWrapperAction implements Function0<Unit> {
    public final Function0 action;
    /**
     * Stored and switched on in invoke, though no branch behaves differently from another.
     */
    public final int mode;
    public InvokeWrapperAction(Function0 action, int mode) {
        super();
        this.mode = mode;
        this.action = action;
    }

    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 action = this.action;
        switch (mode) {
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            case 2:
                action.invoke();
                break;
            case 3: {
                action.invoke();
                break;
            }
            case 4:
                action.invoke();
                break;
            case 5:
                action.invoke();
                break;
            case 6:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }

        return unit;
    }
}
