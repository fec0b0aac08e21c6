/*
 * Holds the suspended state of the view model's activateOtt call so that call can be resumed. The
 * public fields keep values across a suspension point, and label records where to resume.
 * invokeSuspend stores the incoming result and re-enters activateOtt through its static accessor,
 * passing this object as the continuation.
 */
package activation;

import uy.com.tordevel.veratv.repository.models.OttActivationData;

import app.users.model.Product;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivationContinuation extends ContinuationImpl {
    public OttActivationData data;
    public String productName;
    public Product product;
    public Object result;
    public int label;
    public final OttActivationViewModel viewModel;

    public ActivationContinuation(OttActivationViewModel ottActivationViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = ottActivationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return OttActivationViewModel.access$activateOtt(this.viewModel, null, null, null, this);
    }
}
