/*
 * Checks that when FileCopyLock cannot take its file lock on a missing file, lock() throws
 * IllegalStateException and leaves the in-process lock for "db" free. Another thread must then be
 * able to lock and unlock it.
 */
package app.db.util;

import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class FileCopyLockTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFileLockThatCannotBeTakenLeavesTheCopyLockFree() throws Exception {
        File missing = new File(folder.getRoot(), "missing");
        assertThrows(IllegalStateException.class, () -> new FileCopyLock("db", missing, true).lock());

        ExecutorService other = Executors.newSingleThreadExecutor();
        other.submit(() -> {
            FileCopyLock next = new FileCopyLock("db", missing, false);
            next.lock();
            next.unlock();
        }).get(5, TimeUnit.SECONDS);
        other.shutdown();
    }
}
