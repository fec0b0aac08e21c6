/*
 * Keeps the suspended state of HomeViewModel.loadProfileRow as a Kotlin coroutine frame; resuming
 * saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentTagContinuation extends ContinuationImpl {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    /**
     * number and both text fields are not used by this class; they last between resumes because
     * loadProfileRow receives this same object.
     */
    public int number;

    public String firstText;

    public String secondText;

    public ContentTagContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadProfileRow(null, null, null, this);
    }
}
