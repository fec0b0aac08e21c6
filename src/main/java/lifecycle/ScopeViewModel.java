package lifecycle;

import C2.q_2;

import G3.i;

import androidx.lifecycle.ViewModel;

public final class ScopeViewModel extends ViewModel {

    public J4.a_2 scope;

    @Override
    public final void onCleared() {
        super.onCleared();
        J4.a_2 currentScope = scope;
        // A null scope, or one whose i flag is set, is not closed.
        if(currentScope !=null && !currentScope.i) {
            ((q_2) currentScope.d_3.k).G("Closing scope " + scope);
            i closeAction = new i(currentScope, 2);
            // Close the scope while holding its lock
            synchronized (currentScope) {
                closeAction.invoke();
            }
        }
        // Cleared either way, so a repeated call does nothing.
        scope = null;
    }
}
