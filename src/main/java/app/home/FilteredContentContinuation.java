/*
 * Keeps the suspended state of HomeViewModel.loadChannelList as a Kotlin coroutine frame; resuming
 * saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import uy.com.tordevel.cds.filter.ContentListFilter;

public final class FilteredContentContinuation extends ContinuationImpl {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    /**
     * flag, filter, the two numbers and the two texts are never touched in this class; they last
     * between resumes because loadChannelList receives this same object each time.
     */
    public boolean flag;

    public ContentListFilter filter;

    public int firstNumber;

    public int secondNumber;

    public String firstText;

    public String secondText;

    public FilteredContentContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // ContinuationImpl takes a COROUTINE_SUSPENDED return as still waiting and any other value
        // as completion.
        return this.viewModel.loadChannelList(null, null, null, false, this);
    }
}
