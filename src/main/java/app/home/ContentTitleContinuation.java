package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadContentsByTag; two strings outlive each suspension.
 */
public final class ContentTitleContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public String firstText;

    public String secondText;

    public ContentTitleContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null, so the resumed step relies on firstText and secondText.
        return this.viewModel.loadContentsByTag(null, null, this);
    }
}
