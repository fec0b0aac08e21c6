/*
 * Keeps the suspended state of HomeViewModel.loadFavoriteVideos as a Kotlin coroutine frame;
 * resuming saves the delivered value, flags label and re-enters that method with this frame.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentSyncContinuation extends ContinuationImpl {

    public final HomeViewModel viewModel;

    public int label;

    public Object result;

    public ContentSyncContinuation(HomeViewModel homeViewModel, Continuation continuation) {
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
        return this.viewModel.loadFavoriteVideos(this);
    }
}
