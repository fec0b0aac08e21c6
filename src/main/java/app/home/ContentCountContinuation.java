package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadFavoriteRadios, which takes only this state.
 */
public final class ContentCountContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public ContentCountContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored first so the call below already has it when it re-enters.
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadFavoriteRadios(this);
    }
}
