/*
 * Keeps the suspended state of HomeViewModel.loadVideoRow as a Kotlin coroutine frame; resuming
 * saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentMetadataContinuation extends ContinuationImpl {

    /**
     * The six text and two number fields are not used in this class; they last between resumes
     * because loadVideoRow receives this same object every time.
     */
    public String firstText;

    public String secondText;

    public String thirdText;

    public int firstNumber;

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public String fourthText;

    public String fifthText;

    public String sixthText;

    public int secondNumber;

    public ContentMetadataContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // Six nulls go in as arguments here, so the frame is the only state this call carries.
        return this.viewModel.loadVideoRow(null, null, null, null, null, null, this);
    }
}
