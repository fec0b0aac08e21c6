/*
 * Holds two composable lambdas created once when the class loads, so callers share the same
 * instances. Each wraps content from ComposableSingletonLambdas under a fixed integer key, with
 * tracking turned off.
 */
package activation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableCache {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-1710522868, false, ComposableSingletonLambdas.INSTANCE.getServiceSelectorTitle());
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-957880154, false, ComposableSingletonLambdas.INSTANCE.getDialogOkText());
}
