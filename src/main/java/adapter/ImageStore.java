/*
 * Copies whatever the content Uri points at into a file named profile_photo under the app's files
 * directory and returns that file, streaming it through an 8 KB buffer.
 */
package adapter;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps a copy of the baby's chosen photo in the app's own files, out of the cache it was cropped into.
 */
public class ImageStore {

    public static File store(Context context, Uri image) throws IOException {
        // The name is fixed, so each call overwrites the last copy.
        File file = new File(context.getFilesDir(), "profile_photo");
        try (InputStream in = context.getContentResolver().openInputStream(image);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int size;
            while ((size = in.read(buffer)) > 0) {
                out.write(buffer, 0, size);
            }
        }
        return file;
    }
}
