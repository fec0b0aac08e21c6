package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadSearchRow; text and flag persist between suspensions.
 */
public final class ContentToggleContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public String text;

    public boolean flag;

    public ContentToggleContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // Arguments are null or false, so the resumed step relies on text and flag.
        return this.viewModel.loadSearchRow(null, null, null, false, this);
    }
}
