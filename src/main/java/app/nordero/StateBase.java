/*
 * Common base type for BooleanState and DefaultTextState, adding nothing to ViewState.
 */
package app.nordero;

import app.cds.viewmodel.ViewState;

public abstract class StateBase extends ViewState {
}
