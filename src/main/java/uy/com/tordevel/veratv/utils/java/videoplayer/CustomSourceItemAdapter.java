/*
 * Extends the player's source item JSON serialization so that MetadataSourceItem instances also
 * carry their metadata. The base adapter builds the JSON first, and the metadata is then attached
 * under the "metadata" key.
 */
package uy.com.tordevel.veratv.utils.java.videoplayer;

import com.bitmovin.player.config.media.SourceItem;
import com.bitmovin.player.json.SourceItemAdapter;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import app.core.common.data.player.source.metadata.MetadataSourceItem;

public class CustomSourceItemAdapter extends SourceItemAdapter {

    @Override
    public JsonElement serialize(SourceItem src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement jsonElement = super.serialize(src, typeOfSrc, context);
        if (src instanceof MetadataSourceItem) {
            MetadataSourceItem metadataSourceItem = (MetadataSourceItem) src;
            // Results that are not JSON objects are returned without metadata.
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = (JsonObject) jsonElement;
                // A new default Gson is used rather than the given context, so the context's
                // settings do not apply to the metadata.
                jsonObject.add("metadata", new GsonBuilder().create().toJsonTree(metadataSourceItem.metadata));
                jsonElement = jsonObject;
            }
        }
        return jsonElement;
    }
}
