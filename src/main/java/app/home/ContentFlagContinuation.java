package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for refreshFavoriteVideos; flag is the one boolean kept across a suspension.
 */
public final class ContentFlagContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public boolean flag;

    public ContentFlagContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // Only this state is passed, so flag must already hold any value the next step needs.
        return this.viewModel.refreshFavoriteVideos(this);
    }
}
