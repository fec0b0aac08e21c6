package app.home;

import M1.e;
import O1.c;

/**
 * Saved state for loadLinkRow; three strings persist across a suspension.
 */
public final class ContentSlugContinuation extends c {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public String firstText;

    public String secondText;

    public String thirdText;

    public ContentSlugContinuation(HomeViewModel homeViewModel, e continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // All four arguments are null, so the resumed step can only use the three saved strings.
        return this.viewModel.loadLinkRow(null, null, null, null, this);
    }
}
