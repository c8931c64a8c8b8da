/*
 * Rewrites an image so that its pixels match the orientation recorded in its EXIF data.
 * fixOrientation reads the orientation tag and loads the bitmap through the content resolver. It
 * then asks rotateBitmap for a transformed copy and, only when a new bitmap comes back, passes it
 * to saveBitmap, which writes it over the same Uri as JPEG at quality 70. rotateBitmap recycles
 * its source when it makes a copy, and saveBitmap recycles the bitmap it writes, so neither bitmap
 * can be used afterwards.
 */
package com.calrefen.babytracker.siniflar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public class ExifRotator {

    /**
     * Ignores a null stream and any Throwable from close, so the finally block in saveBitmap
     * cannot throw.
     */
    private static void closeQuietly(Closeable stream) {
        try {
            if (stream != null) stream.close();
        } catch (Throwable t) {
            // do nothing
        }
    }

    //Reads the EXIF orientation of the image
    //and passes it to rotateBitmap()
    public static void fixOrientation(Context ctx,Uri uri) {
        Bitmap b;
        try {
            // The EXIF data is read from uri.getPath() as a file path while the pixels come
            // through the content resolver, so the Uri's path must name a readable file; a missing
            // tag yields ORIENTATION_UNDEFINED.
            ExifInterface exif = new ExifInterface(uri.getPath());
            int orientOrdinal = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            b = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(), uri);
            Bitmap b2 = rotateBitmap(b, orientOrdinal);
            // Bitmap does not override equals, so this is an identity check: it is false when
            // rotateBitmap returned the source unchanged (normal, undefined or unknown
            // orientation), and b2 is null after an out-of-memory failure; in both cases nothing
            // is saved.
            if (b2 != null && !b.equals(b2)) {
                saveBitmap(ctx,b2,uri);
            }
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }

    }

    //Rotates/flips the image according to the EXIF orientation
    private static Bitmap rotateBitmap(Bitmap source, int orientOrdinal) {
        Matrix m = new Matrix();
        switch (orientOrdinal) {
            case ExifInterface.ORIENTATION_NORMAL:
                //Don't need to rotate anything
                return source;
            case ExifInterface.ORIENTATION_UNDEFINED:
                //Don't know what to do
                return source;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                m.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // Rotating by 180 degrees and then mirroring left to right gives a top-to-bottom
                // flip.
                m.setRotate(180);
                m.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                m.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                m.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                m.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Rotating 90 degrees and then mirroring maps (x, y) to (y, x), a reflection
                // across the main diagonal; the -90 variant below reflects across the other
                // diagonal.
                m.setRotate(90);
                m.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                m.setRotate(-90);
                m.postScale(-1, 1);
                break;
            default:
                return source;
        }
        try {
            // With a 90-degree rotation the copy swaps width and height, so a 4000x3000 source
            // becomes 3000x4000; the filter flag smooths the resampled pixels.
            Bitmap b = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), m, true);
            // The source is recycled only after the copy succeeds; on OutOfMemoryError it is left
            // intact and null tells fixOrientation to skip saving.
            source.recycle();
            return b;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
    private static void saveBitmap(Context context, Bitmap bitmap, Uri file) {
        if (file != null) {
            OutputStream fOut = null;
            try {
                fOut = context.getContentResolver().openOutputStream(file);
                if (fOut != null) {
                    // The image is always written as JPEG at quality 70, whatever format the Uri
                    // held before.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
                }
            } catch (IOException ex) {
            } finally {
                closeQuietly(fOut);
                // Recycled in finally, so the bitmap is freed even when opening the stream or
                // compressing fails.
                bitmap.recycle();
            }
        }
    }


}
