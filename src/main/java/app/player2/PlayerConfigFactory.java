/*
 * Builds the player view config for the web UI. Markers, if any, are written as a JSON string.
 * That string is handed to the web UI with local asset paths for its CSS and JS and a custom
 * variant built from customData.
 */
package app.player2;

import com.bitmovin.player.api.ui.PlayerViewConfig;
import com.bitmovin.player.api.ui.UiConfig;

import app.player.PlayerMarker;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlayerConfigFactory {
    public static PlayerViewConfig createPlayerViewConfig(String customData, List<PlayerMarker> markers) {
        try {
            String markersJson = null;
            // A null or empty list leaves markersJson null, so the web UI gets no marker metadata.
            if (markers != null && !markers.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (PlayerMarker marker : markers) {
                    // Each marker becomes an object with time and title; one marker at 30 titled
                    // News gives {"metadata":{"markers":[{"time":30,"title":"News"}]}}.
                    jsonArray.put(new JSONObject()
                            .put("time", marker.getTime())
                            .put("title", marker.getTitle()));
                }
                JSONObject rootObject = new JSONObject();
                rootObject.put("metadata", new JSONObject().put("markers", jsonArray));
                markersJson = rootObject.toString();
            }

            UiConfig.WebUi.Variant.Custom customUi = new UiConfig.WebUi.Variant.Custom(customData);
            UiConfig.WebUi webUi = new UiConfig.WebUi(
                    "file:///android_asset/bitmovinplayer-ui-2.0.6.css",
                    null,
                    "file:///android_asset/bitmovinplayer-ui-2.0.6.js",
                    false,
                    true,
                    markersJson,
                    customUi,
                    true);
            return new PlayerViewConfig(webUi);
        } catch (JSONException e) {
            // JSONException is checked; sneakyThrow rethrows it unchanged so the method needs no
            // throws clause, and this throw is never reached because sneakyThrow always throws
            // first.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable leaves with
        // its own type and stack trace.
        throw (T) thrown;
    }
}
