/*
 * Keeps the suspended state of HomeViewModel.loadScheduleRow as a Kotlin coroutine frame; resuming
 * saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentTripleContinuation extends ContinuationImpl {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    /**
     * The three text fields are not used in this class; they outlive each resume because
     * loadScheduleRow receives this one object again.
     */
    public String firstText;

    public String secondText;

    public String thirdText;

    public ContentTripleContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadScheduleRow(null, null, null, null, this);
    }
}
