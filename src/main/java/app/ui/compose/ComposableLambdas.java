/*
 * Creates two shared composable lambdas once at class load; each wraps a ComposableLambdaSwitch
 * with its own selector value and a fixed key.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.player2.ComposableLambdaSwitch;

public abstract class ComposableLambdas {

    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

    static {
        // The false argument creates the instance untracked, and the same instance is reused
        // everywhere this field is read.
        ComposableLambda composableLambdaInstance =
            ComposableLambdaKt.composableLambdaInstance(-1121271564, false, new ComposableLambdaSwitch(8));

        firstLambda = composableLambdaInstance;
        secondLambda =
            ComposableLambdaKt.composableLambdaInstance(1790310876, false, new ComposableLambdaSwitch(9));
    }
}
