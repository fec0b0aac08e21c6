package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadPlaylistRow; text is kept across suspension.
 */
public final class ContentUrlContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public String text;

    public ContentUrlContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null, so the string the resumed step needs must stay in text.
        return this.viewModel.loadPlaylistRow(null, null, this);
    }
}
