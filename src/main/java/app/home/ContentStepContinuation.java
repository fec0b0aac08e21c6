package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadEventAgenda; it keeps only the step and the result.
 */
public final class ContentStepContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public ContentStepContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null, as this state has no other fields to resume from.
        return this.viewModel.loadEventAgenda(null, null, this);
    }
}
