/*
 * Holds one shared composable lambda, built once when the class loads, that wraps
 * ComposableLambdaSwitch in mode 0.
 */
package app.player2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(577587146,
            false, new ComposableLambdaSwitch(0));
}
