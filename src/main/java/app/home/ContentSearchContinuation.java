/*
 * Keeps the suspended state of HomeViewModel.loadContentGroup as a Kotlin coroutine frame;
 * resuming saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.home;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import fe.model.FEListItem;

import kotlin.jvm.functions.Function1;

public final class ContentSearchContinuation extends ContinuationImpl {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    /**
     * item, list and function are never touched in this class; they outlive each resume because
     * loadContentGroup gets back this same object.
     */
    public FEListItem item;

    public List list;

    public Function1 function;

    public ContentSearchContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        // A COROUTINE_SUSPENDED return means still waiting; ContinuationImpl treats any other
        // value as completion.
        return this.viewModel.loadContentGroup(null, null, this);
    }
}
