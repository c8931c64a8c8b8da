package app.db.util;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

/**
 * Utility class for copying one file channel to another.
 */
public abstract class ChannelCopier {

    /**
     * Writes from position 0 of to until from is exhausted, then closes both channels, even on
     * failure.
     */
    public static void copyChannel(ReadableByteChannel from, FileChannel to) throws IOException {
        try {
            to.transferFrom(from, 0, Long.MAX_VALUE);
            // fsync to ensure it makes it to the physical device
            to.force(false);
        } finally {
            from.close();
            to.close();
        }
    }
}
