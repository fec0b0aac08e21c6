/*
 * IOException subtype that carries only a message, so handlers for IOException also catch it.
 */
package image.header;

import java.io.IOException;

public final class ImageHeaderException extends IOException {
    private static final long serialVersionUID = -4338378848813561757L;

    public ImageHeaderException(String message) {
        super(message);
    }
}
