/*
 * Keeps the suspended state of HomeViewModel.refreshBannerStatuses as a Kotlin coroutine frame. On
 * each resume it saves the delivered value, flags label and calls that method again with this same
 * object.
 */
package app.home;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import uy.com.tordevel.veratv.repository.models.Banner;

public final class BannerListContinuation extends ContinuationImpl {

    public final HomeViewModel viewModel;

    /**
     * This class only ORs in the sign bit; the other bits are left as they were.
     */
    public int label;

    /**
     * Under ContinuationImpl this is either the awaited call's value or a Result failure wrapper.
     */
    public Object result;

    /**
     * The fields from here down are never touched in this class; they last between resumes because
     * the same frame object is handed back each time.
     */
    public List list;

    public Iterator iterator;

    public Banner banner;

    public int firstNumber;

    public int secondNumber;

    public int thirdNumber;

    public int fourthNumber;

    public BannerListContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that this frame is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.refreshBannerStatuses(this);
    }
}
