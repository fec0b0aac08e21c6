/*
 * Builds AdTag values from ad source configurations. It makes either a single tag from one
 * AdSourceConfig, or an array for the sources left after the current ad of an AdItemController.
 * The tag string comes from the config, and the type is either the one passed in or derived from
 * the config's concrete subclass.
 */
package com.bitmovin.player.core.ima;

import kotlin.collections.CollectionsKt;
import com.bitmovin.player.api.advertising.AdTag;
import com.bitmovin.player.api.advertising.AdTagType;
import com.bitmovin.player.core.ad.InternalAdItem;
import com.bitmovin.player.core.ad.AdSourceConfig;
import com.bitmovin.player.core.advertising.AdItemController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AdTagFactory {
    public static final AdTag createAdTag(AdSourceConfig sourceConfig,
                                          AdTagType adTagType) {
        return buildAdTag(sourceConfig, adTagType);
    }

    private static final AdTag buildAdTag(AdSourceConfig sourceConfig, AdTagType adTagType) {
        String tag = sourceConfig.getTag();
        return new AdTag(tag, adTagType == null ? resolveAdTagType(sourceConfig) : adTagType);
    }

    public static AdTag createAdTag$default(AdSourceConfig sourceConfig,
                                            AdTagType adTagType, int mask, Object unused) {
        // Bit 1 of mask means the caller left out the type, so null is passed on and buildAdTag
        // resolves the type from the config.
        return buildAdTag(sourceConfig, (mask & 1) != 0 ? null : adTagType);
    }

    private static final AdTag[] buildAdTags(AdItemController adItemController) {
        List<AdSourceConfig> subList = ((InternalAdItem) adItemController.getAdItemFlow().getValue()).getSources();
        // The count is adItemCount minus currentAdIndex minus one. For example, with 5 items and
        // index 1 it is 3, so the last three sources are taken. At the final index it is 0, which
        // gives an empty array. Kotlin's takeLast throws IllegalArgumentException for a negative
        // count.
        Iterable<AdSourceConfig> takeLast = CollectionsKt.takeLast(subList, ((adItemController.getAdItemCount() - adItemController.getCurrentAdIndex()) - 1));
        Iterable<AdSourceConfig> iterable = takeLast;
        Collection listTag = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator<AdSourceConfig> it = iterable.iterator();
        while (it.hasNext()) {
            // Mask 1 drops the type argument, so every tag here gets the type resolved from its
            // own config.
            listTag.add(createAdTag$default(it.next(), null, 1, null));
        }
        return (AdTag[]) listTag.toArray(new AdTag[0]);
    }

    /**
     * Only BitmovinConfig maps to Vast, and the other three listed config kinds map to Unknown.
     * Any other subclass throws NoWhenBranchMatchedException.
     */
    private static final AdTagType resolveAdTagType(AdSourceConfig sourceConfig) {
        if (sourceConfig instanceof AdSourceConfig.BitmovinConfig) {
            return AdTagType.Vast;
        }
        if (sourceConfig instanceof AdSourceConfig.DefaultImaConfig) {
            return AdTagType.Unknown;
        }
        if (sourceConfig instanceof AdSourceConfig.ProgressiveConfig) {
            return AdTagType.Unknown;
        }
        if (sourceConfig instanceof AdSourceConfig.InterstitialConfig) {
            return AdTagType.Unknown;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static final AdTag[] createAdTags(AdItemController adItems) {
        return buildAdTags(adItems);
    }
}
