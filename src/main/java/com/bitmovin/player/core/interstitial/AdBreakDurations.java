/*
 * Derives durations for interstitial ad breaks and emits ad manifest events, with each public
 * static method forwarding to a private worker. A break's duration follows its
 * replaceContentDuration policy: a fixed value, the smaller of a limit and the summed asset
 * durations, or the summed asset durations alone. It is null when no duration can be known. The
 * manifest helpers wrap a break in an AdManifestLoad or AdManifestLoaded event and emit it through
 * the given DispatchListener.
 */
package com.bitmovin.player.core.interstitial;

import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.core.ad.InternalAdBreak;
import com.bitmovin.player.core.ad.AdKind;
import com.bitmovin.player.core.ad.DurationPolicy;
import com.bitmovin.player.core.ad.EstimatedDuration;
import com.bitmovin.player.core.ad.InternalAdItem;
import com.bitmovin.player.core.ad.LimitedDuration;
import com.bitmovin.player.core.advertising.AdItemController;
import com.bitmovin.player.core.ads2.BitmovinAdBreak;
import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.interstitial2.InterstitialAsset;

import java.util.Iterator;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.time.DurationUnit;

public abstract class AdBreakDurations {
    public static final Double getAdBreakDuration(AdItemController adBreak, List<InterstitialAsset> assets) {
        return computeAdBreakDuration(adBreak, assets);
    }

    public static final Double getDuration(InternalAdItem firstAd) {
        return computeDuration(firstAd);
    }

    public static final void emitAdManifestLoad(DispatchListener emitter, InternalAdBreak adBreak) {
        buildAdManifestLoad(emitter, adBreak);
    }

    public static final void emitAdManifestLoaded(DispatchListener emitter, BitmovinAdBreak adBreak, long latencyMs) {
        buildAdManifestLoaded(emitter, adBreak, latencyMs);
    }

    /**
     * Any policy type not handled below throws NoWhenBranchMatchedException, so a new DurationPolicy
     * subtype needs its own branch here.
     */
    private static final Double computeAdBreakDuration(AdItemController adBreak, List<InterstitialAsset> assets) {
        // The policy is read from the item flow's current value at the moment of the call.
        DurationPolicy replaceContentDuration = adBreak.getAdItemFlow().getValue().getReplaceContentDuration();
        if (replaceContentDuration instanceof DurationPolicy.FixedDuration) {
            return n3.a_2.j(((DurationPolicy.FixedDuration) replaceContentDuration).getDurationValue(), DurationUnit.SECONDS);
        } else if (replaceContentDuration instanceof LimitedDuration) {
            Double total = null;
            // With a null asset list, total stays null and only the limit counts. For example,
            // assets of 10.0 and 15.5 give a total of 25.5. A limit value of 20.0 then gives a
            // result of 20.0, and a limit value of 30.0 gives 25.5.
            if (assets != null) {
                double sum = 0.0;
                Iterator<InterstitialAsset> it = assets.iterator();
                while (it.hasNext()) {
                    sum += it.next().getDuration();
                }
                total = Double.valueOf(sum);
            }
            // Falling back to the limit when total is null makes min return the limit itself.
            return Double.valueOf(Math.min(
                n3.a_2.j(((LimitedDuration) replaceContentDuration).getLimit(), DurationUnit.SECONDS),
                total != null ? total : n3.a_2.j(((LimitedDuration) replaceContentDuration).getLimit(), DurationUnit.SECONDS)
            ));
        } else if (replaceContentDuration instanceof EstimatedDuration) {
            // Unlike the limited case, an estimated policy with no asset list has no fallback and
            // returns null. An empty list returns 0.0.
            if (assets == null) {
                return null;
            }
            double sum2 = 0.0;
            Iterator<InterstitialAsset> it2 = assets.iterator();
            while (it2.hasNext()) {
                sum2 += it2.next().getDuration();
            }
            return Double.valueOf(sum2);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    private static final Double computeDuration(InternalAdItem firstAd) {
        // Only a Restricted skip policy gives null. Every other value, null included, gives 0.0.
        return firstAd.getSkipPolicy() == AdKind.Restricted ? null : Double.valueOf(0.0d);
    }

    private static final void buildAdManifestLoad(DispatchListener emitter, InternalAdBreak adBreak) {
        // The same break object fills both constructor arguments of the event.
        emitter.emit(new PlayerEvent.AdManifestLoad(adBreak, adBreak));
    }

    private static final void buildAdManifestLoaded(DispatchListener emitter, BitmovinAdBreak adBreak, long latencyMs) {
        // latencyMs is passed through unchanged, and the break again fills both leading arguments.
        emitter.emit(new PlayerEvent.AdManifestLoaded(adBreak, adBreak, latencyMs));
    }
}
