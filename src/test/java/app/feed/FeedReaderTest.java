/*
 * Checks FeedReader against a local RSS file and a missing one. A readable feed yields its two
 * items in order, an unreadable one yields none, and in both cases fetch clears the loading flag.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class FeedReaderTest {

    @Test
    public void readsTheItemsAndClearsLoadingWhetherOrNotTheFeedCanBeRead() throws Exception {
        File feed = File.createTempFile("feed", ".rss");
        try (FileWriter out = new FileWriter(feed)) {
            // The second item has no pubDate, so parsing has to tolerate a missing element and
            // still keep the item.
            out.write("<rss><channel><title>Kanal</title><link>http://x/</link>"
                    + "<item><title>Bir</title><link>http://x/1</link><pubDate>Mon</pubDate></item>"
                    + "<item><title>İki</title><link>http://x/2</link></item></channel></rss>");
        }
        // A file: URI lets fetch run with no network, and the results are read straight after the
        // call, so fetch completes on the calling thread.
        FeedReader reader = new FeedReader(feed.toURI().toString(), RuntimeEnvironment.getApplication());
        reader.fetch();
        assertFalse(reader.loading);
        assertEquals(2, reader.getItems().size());
        assertEquals("http://x/2", reader.getItems().get(1).getLink());

        FeedReader unreachable = new FeedReader(new File(feed.getParent(), "missing.rss").toURI().toString(),
                RuntimeEnvironment.getApplication());
        unreachable.fetch();
        assertFalse(unreachable.loading);
        assertTrue(unreachable.getItems().isEmpty());
    }
}
