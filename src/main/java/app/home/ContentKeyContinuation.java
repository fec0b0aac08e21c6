/*
 * Keeps the suspended state of HomeViewModel.loadSimpleList as a Kotlin coroutine frame; resuming
 * saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentKeyContinuation extends ContinuationImpl {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    /**
     * Untouched in this class; its value outlives each resume because the frame object itself is
     * reused.
     */
    public String text;

    public ContentKeyContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadSimpleList(null, null, this);
    }
}
