package lifecycle;

import androidx.lifecycle.ViewModel;

import org.koin.core.scope.Scope;

public final class ScopeViewModel extends ViewModel {

    public Scope scope;

    @Override
    public final void onCleared() {
        super.onCleared();
        Scope currentScope = scope;
        // A null scope, or one already closed, is not closed again.
        if(currentScope !=null && !currentScope.getClosed()) {
            currentScope.get_koin().getLogger().debug("Closing scope " + scope);
            // Close the scope while holding its lock (Scope.close() runs the same locked close body)
            synchronized (currentScope) {
                currentScope.close();
            }
        }
        // Cleared either way, so a repeated call does nothing.
        scope = null;
    }
}
