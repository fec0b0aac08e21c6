package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadSectionById; only step and result are kept.
 */
public final class ContentSaveContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public ContentSaveContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null because no other state is saved here.
        return this.viewModel.loadSectionById(null, null, this);
    }
}
