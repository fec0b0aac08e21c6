/*
 * Holds one shared composable lambda, created untracked at class load with a fixed key around the
 * more-info text content taken from ComposableSingletonLambdas.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import activation.ComposableSingletonLambdas;

public abstract class ComposableSingletons {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1184330418, false, ComposableSingletonLambdas.INSTANCE.getMoreInfoText());
}
