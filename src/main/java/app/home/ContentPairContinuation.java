/*
 * Keeps the suspended state of HomeViewModel.loadCategoryRow as a Kotlin coroutine frame; resuming
 * saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentPairContinuation extends ContinuationImpl {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    /**
     * number and both text fields are untouched here; they persist because loadCategoryRow
     * receives this one object on every resume.
     */
    public int number;

    public String firstText;

    public String secondText;

    public ContentPairContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadCategoryRow(null, null, null, this);
    }
}
