package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadFavoriteVideos, which takes only this state.
 */
public final class ContentSyncContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public ContentSyncContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is set before the call so the re-entered method already has it.
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadFavoriteVideos(this);
    }
}
