package com.bitmovin.player.core.interstitial2;

/**
 * Each invoke() call delegates to MacroPatternProvider.Companion.create().
 */
public final class ValueSupplier implements V1.a_2 {
    @Override
    public final Object invoke() {
        return MacroPatternProvider.Companion.create();
    }
}
