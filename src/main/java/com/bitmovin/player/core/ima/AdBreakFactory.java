/*
 * Turns an IMA ad attribute map into a DefaultImaAdBreak. createAdBreak delegates to buildAdBreak,
 * which reads the "adBreakTime" entry as seconds, maps it to a position and an offset label, and
 * reuses the id of the given InternalAdBreak.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.api.advertising.AdTag;
import com.bitmovin.player.api.advertising.AdTagType;
import com.bitmovin.player.api.deficiency.PlayerWarningCode;
import com.bitmovin.player.core.ad.InternalAdBreak;
import kotlin.jvm.functions.Function2;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public abstract class AdBreakFactory {
    public static final DefaultImaAdBreak createAdBreak(Map adAttributes,
                                                        Double duration,
                                                        Function2 emitWarning,
                                                        InternalAdBreak adBreak) {
        return buildAdBreak(adAttributes, duration, emitWarning, adBreak);
    }

    private static final DefaultImaAdBreak buildAdBreak(Map attributes,
                                                        Double duration,
                                                        Function2 emitWarning,
                                                        InternalAdBreak adBreak) {
        double parsedValue = 0.0;
        // The entry is cast to String, so a non-string value throws ClassCastException. A missing
        // key leaves the position at 0.0.
        String attr = (String) attributes.get("adBreakTime");
        if (attr != null) {
            try {
                parsedValue = Double.parseDouble(attr);
            } catch (NumberFormatException numberFormatException) {
                emitWarning.invoke(PlayerWarningCode.AdvertisingGeneral,
                        "Couldn't convert adBreakTime string to double. Value: 0.0");
                parsedValue = 0.0;
            }
        }
        String timeOffset;
        // The comparison is exact, so only 0.0 becomes "pre", and that includes missing or
        // unparsable input.
        if (parsedValue == 0.0) {
            timeOffset = "pre";
        } else if (parsedValue == -1.0) {
            // -1 marks a post-roll, placed at the content duration when it is known
            parsedValue = duration != null ? duration.doubleValue() : Double.POSITIVE_INFINITY;
            timeOffset = "post";
        } else {
            // Other positions are formatted with Locale.ROOT and six decimals, so "15" parses to
            // 15.0 and gives the label "15.000000" whatever the device locale's decimal separator
            // is.
            timeOffset = String.format(Locale.ROOT, "%f", Arrays.copyOf(new Object[]{Double.valueOf(parsedValue)}, 1));
        }
        return new DefaultImaAdBreak(adBreak.getId(), parsedValue, timeOffset, new AdTag("", AdTagType.Vast));
    }
}
