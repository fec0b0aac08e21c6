/*
 * A Function0 that calls MacroPatternProvider.Companion.create on each invoke and returns its
 * result.
 */
package com.bitmovin.player.core.interstitial2;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return MacroPatternProvider.Companion.create();
    }
}
