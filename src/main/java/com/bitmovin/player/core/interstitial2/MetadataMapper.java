package com.bitmovin.player.core.interstitial2;

import I1.l_2;
import J1.J;
import R3.F_2;
import R3.o_2;
import R3.p_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public abstract class MetadataMapper {
    public static final Map toStringMap(Map input) {
        return stringifyValues(input);
    }

    /**
     * Every value must be a non-null o_2, or the cast or the toString call throws. Keys pass
     * through unchanged.
     */
    private static final Map stringifyValues(Map map) {
        Set entries = map.entrySet();
        ArrayList result = new ArrayList(entries.size());

        for (Object item : entries) {
            Map.Entry entry = (Map.Entry) item;
            o_2 value = (o_2) entry.getValue();
            String stringValue;
            // Only an F_2 whose b() is true goes through p_2.b. A null result from it becomes an
            // empty string.
            if (value instanceof F_2 && ((F_2) value).b()) {
                stringValue = p_2.b((F_2) value);
                if (stringValue == null) {
                    stringValue = "";
                }
            } else {
                stringValue = value.toString();
            }

            Object key = entry.getKey();
            result.add(new l_2(key, stringValue));
        }

        return J.E0(result);
    }
}
