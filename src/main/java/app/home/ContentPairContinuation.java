package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadCategoryRow; a number and two strings outlive each suspension.
 */
public final class ContentPairContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public int number;

    public String firstText;

    public String secondText;

    public ContentPairContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null, so values needed after a resume must be kept in these
        // fields.
        return this.viewModel.loadCategoryRow(null, null, null, this);
    }
}
