/*
 * Source of one image that reports its Glide type and orientation, decodes into a Bitmap with the
 * given options, and can be reset.
 */
package image.header;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageReader {
    ImageHeaderParser.ImageType getType() throws IOException;

    int getOrientation() throws IOException;

    Bitmap decode(BitmapFactory.Options options);

    void reset();
}
