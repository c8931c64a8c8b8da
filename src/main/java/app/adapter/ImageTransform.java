/*
 * Circle-crops a bitmap for Glide and gives every instance the same cache identity, so Glide can
 * reuse cached results across instances.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that shows a picture cropped to a circle (record and tool thumbnails, the
 * drawer banner).
 */
public class ImageTransform extends BitmapTransformation {

    /**
     * Fed to the disk-cache key; change it whenever the crop's output changes, or Glide reuses
     * stale cached images.
     */
    private static final byte[] KEY = "app.adapter.ImageTransform".getBytes();

    /**
     * The context is not kept or used.
     */
    public ImageTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(KEY);
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances are equal, matching the constant hashCode, because the crop takes no
        // parameters.
        return other instanceof ImageTransform;
    }

    @Override
    public int hashCode() {
        return ImageTransform.class.hashCode();
    }
}
