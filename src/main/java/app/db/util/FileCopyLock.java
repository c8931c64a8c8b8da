package app.db.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Utility class used to lock writes to the file system while a file is being copied out.
 */
public class FileCopyLock {
    private final File lockFile;
    private final Lock lock;
    private final boolean useFileLock;
    private FileChannel channel;

    /**
     * Holds one lock per absolute lock-file path, so instances for the same file exclude each
     * other within this process. Entries are never removed.
     */
    private static final Map locksByPath = new HashMap();

    private static Lock lockForPath(String lockFilePath) {
        // One lock per lock file path, shared across instances.
        synchronized (locksByPath) {
            Lock lock = (Lock) locksByPath.get(lockFilePath);
            if (lock == null) {
                lock = new ReentrantLock();
                locksByPath.put(lockFilePath, lock);
            }
            return lock;
        }
    }

    /**
     * The lock file is path + ".lck" inside dir. Keying by the absolute path lets different
     * spellings of the same location share one lock.
     */
    public FileCopyLock(String path, File dir, boolean useFileLock) {
        this.lockFile = new File(dir, path + ".lck");
        this.lock = lockForPath(lockFile.getAbsolutePath());
        this.useFileLock = useFileLock;
    }

    public void lock() {
        // The thread lock is taken first, so only one thread per process reaches the file lock. A
        // channel lock is held by the process, not by a thread.
        lock.lock();
        if (useFileLock) {
            // Also take a file lock so other processes are excluded.
            try {
                FileOutputStream foutput = new FileOutputStream(lockFile)     ;
                channel = foutput.getChannel();
                channel.lock();
            } catch (IOException ioex) {
                unlock();
                throw new IllegalStateException("Unable to grab copy lock.", ioex);
            }
        }
    }

    public void unlock() {
        // Closing the channel releases the file lock. Close errors are ignored so the in-process
        // lock is still released.
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ioex) {
                // ignore
            }
        }
        lock.unlock();
    }
}
