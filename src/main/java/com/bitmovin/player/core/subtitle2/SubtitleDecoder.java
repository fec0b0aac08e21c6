/*
 * Turns raw subtitle bytes of a given MIME type into a List.
 */
package com.bitmovin.player.core.subtitle2;

import java.util.List;

public interface SubtitleDecoder {
    List decode(byte[] data, String mimeType);
}
