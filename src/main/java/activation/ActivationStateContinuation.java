/*
 * Holds the suspended state of the view model's queryOttStatus call, including the code, data,
 * product, API client and status values kept between suspension points. invokeSuspend saves the
 * incoming result and re-enters queryOttStatus with this continuation, so the call can carry on
 * from where it stopped.
 */
package activation;

import uy.com.tordevel.veratv.repository.models.OttActivationData;

import app.users.model.Product;
import app.subscription.SubscriptionApiClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivationStateContinuation extends ContinuationImpl {
    public String code;
    public OttActivationData data;
    public Product product;
    public String productName;
    public SubscriptionApiClient apiClient;
    public OttStatus status;
    public Object result;
    public int label;
    public final OttActivationViewModel viewModel;

    public ActivationStateContinuation(OttActivationViewModel ottActivationViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = ottActivationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.queryOttStatus(null, null, null, null, null, null, this);
    }
}
