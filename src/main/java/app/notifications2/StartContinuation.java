package app.notifications2;

import kotlin.coroutines.Continuation;

public final class StartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public final UserSessionViewModel owner;

   public StartContinuation(UserSessionViewModel viewModel, Continuation completion) {
      super(completion);
      this.owner = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Re-enters the companion's loadSession with the owner, null and this object, after setting
      // label's sign bit.
      return UserSessionViewModel.Companion.loadSession(this.owner, null, this);
   }
}
