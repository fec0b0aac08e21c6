/*
 * Converts internal macros to the public interstitial or VAST macro types by copying name and
 * values, and maps a MacroSource to a VastMacroScope.
 */
package com.bitmovin.player.core.macro;

import com.bitmovin.player.api.advertising.interstitials.tracking.macro.InterstitialMacro;
import com.bitmovin.player.api.advertising.vast.macro.VastMacro;
import com.bitmovin.player.api.advertising.vast.macro.VastMacroScope;

import errors.ExhaustiveFailure;

public abstract class MacroConverters {
    public static final InterstitialMacro toInterstitialMacro(Macro macro) {
        return createInterstitialMacro(macro);
    }

    public static final VastMacro toVastMacro(Macro macro) {
        return createVastMacro(macro);
    }

    public static final VastMacroScope toVastMacroScope(MacroSource macroSource) {
        return mapToVastScope(macroSource);
    }

    private static final VastMacroScope mapToVastScope(MacroSource macroSource) {
        // TrackingPixel maps to its own scope. The three request-URL sources all map to
        // RequestUri. InterstitialTrackingPixel has no VAST scope and yields null, so callers must
        // handle null.
        switch (macroSource) {
            case TrackingPixel:
                return VastMacroScope.TrackingPixel;
            case VastRequestUrl:
            case VmapRequestUrl:
            case AdManifestRequestUrl:
                return VastMacroScope.RequestUri;
            case InterstitialTrackingPixel:
                return null;
            default:
                // A null macroSource throws NullPointerException at the switch before reaching
                // this line. Only a constant outside the five listed would get here.
                throw new ExhaustiveFailure(0);
        }
    }

    private static final InterstitialMacro createInterstitialMacro(Macro macro) {
        return new InterstitialMacro(macro.getName(), macro.getValues());
    }

    private static final VastMacro createVastMacro(Macro macro) {
        return new VastMacro(macro.getName(), macro.getValues());
    }
}
