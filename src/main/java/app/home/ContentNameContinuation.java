package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadBanners; text outlives the suspension.
 */
public final class ContentNameContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public String text;

    public ContentNameContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // The arguments are null, so any string the resumed step needs must be kept in text.
        return this.viewModel.loadBanners(null, null, this);
    }
}
