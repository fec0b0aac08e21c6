/*
 * Contract for an HTTP POST in Kotlin suspend style: post takes a URL, a MimeType, a header map, a
 * body, a timeout and a Continuation, and returns an Object result. PostDefaults.post fills in
 * omitted headers and timeout from a bit mask and then delegates to the given poster.
 */
package com.bitmovin.player.core.playback;

import java.net.URL;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.collections.MapsKt;

public interface HttpPoster {
    /**
     * The timeout is a boxed Long, so callers may pass null here. PostDefaults substitutes 30000
     * only when its mask bit is set.
     */
    Object post(
        URL url,
        MimeType mimeType,
        Map headers,
        String body,
        Long timeoutMs,
        Continuation continuation
    );

    // Applies the default arguments selected by the mask: empty headers (bit 4) and a timeout of 30000 (bit 16).
    abstract class PostDefaults {
        public static Object post(
                HttpPoster poster,
                URL url,
                MimeType mimeType,
                Map headers,
                String body,
                Long timeoutMs,
                Continuation continuation,
                int mask,
                Object defaultsMarker
        ) {
            // A non-null marker is rejected with UnsupportedOperationException before any argument
            // is read or replaced.
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: post"
                );
            } else {
                // Mask bits 1, 2 and 8 are not checked, so url, mimeType and body reach the poster
                // exactly as given. For example, mask 20 (4 + 16) replaces both headers and
                // timeout, mask 4 replaces only headers, and mask 0 changes nothing.
                if ((mask & 4) != 0) {
                    headers = MapsKt.emptyMap();
                }
                Long timeout = timeoutMs;
                // With the bit clear, the caller's timeoutMs goes through unchanged, including
                // null.
                if ((mask & 16) != 0) {
                    timeout = 30000L;
                }
                return poster.post(url, mimeType, headers, body, timeout, continuation);
            }
        }
    }
}
