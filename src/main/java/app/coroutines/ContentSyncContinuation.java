/*
 * Saved state for a suspended ContentApiClient.fetchStation call, holding only the last result and
 * the resume label. invokeSuspend records the result, flags the label and calls fetchStation again
 * with null arguments and itself as the continuation.
 */
package app.coroutines;

import app.remote.cache.ContentApiClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentSyncContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ContentApiClient source;

   public ContentSyncContinuation(ContentApiClient source, Continuation completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks a resumed call.
      this.label |= Integer.MIN_VALUE;
      return this.source.fetchStation(null, null, false, this);
   }
}
