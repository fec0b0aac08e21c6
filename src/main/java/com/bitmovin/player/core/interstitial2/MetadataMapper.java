package com.bitmovin.player.core.interstitial2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class MetadataMapper {
    public static final Map<String, String> toStringMap(Map input) {
        return stringifyValues(input);
    }

    /**
     * Every value must be a non-null JsonElement, or the cast or the toString call throws. Keys pass
     * through unchanged.
     */
    private static final Map stringifyValues(Map map) {
        Set entries = map.entrySet();
        ArrayList result = new ArrayList(entries.size());

        for (Object item : entries) {
            Map.Entry entry = (Map.Entry) item;
            JsonElement value = (JsonElement) entry.getValue();
            String stringValue;
            // Only a JsonPrimitive whose isString() is true goes through getContentOrNull. A null
            // result from it becomes an empty string.
            if (value instanceof JsonPrimitive && ((JsonPrimitive) value).isString()) {
                stringValue = JsonElementKt.getContentOrNull((JsonPrimitive) value);
                if (stringValue == null) {
                    stringValue = "";
                }
            } else {
                stringValue = value.toString();
            }

            Object key = entry.getKey();
            result.add(new Pair(key, stringValue));
        }

        return MapsKt.toMap(result);
    }
}
