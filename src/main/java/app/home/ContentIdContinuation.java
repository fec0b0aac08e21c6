/*
 * Keeps the suspended state of HomeViewModel.loadRecentContent as a Kotlin coroutine frame;
 * resuming saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentIdContinuation extends ContinuationImpl {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    /**
     * Both text fields are untouched here; they last between resumes because this one object is
     * passed back each time.
     */
    public String firstText;

    public String secondText;

    public ContentIdContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadRecentContent(null, null, this);
    }
}
