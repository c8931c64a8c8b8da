/*
 * Downloads an RSS document and pull-parses it. A new FeedItem starts at each item start tag, its
 * title, link and pubDate are filled from child text, and it is added at the item end tag. fetch()
 * blocks on the network while it reads. getItems() returns the same list that fetch() clears and
 * refills, so anyone holding it sees it change.
 */
package app.feed;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items of an RSS feed (title, link, date). fetch() works on the calling thread and clears
 * loading when it ends, whether the feed could be read or not.
 */
public class FeedReader {

    private final String url;
    /**
     * Reused across calls and cleared at the start of every fetch.
     */
    private final List<FeedItem> items = new ArrayList<>();
    /**
     * volatile, so another thread polling it sees the values fetch() writes.
     */
    public volatile boolean loading;

    public FeedReader(String url, Context context) {
        this.url = url;
    }

    public void fetch() {
        loading = true;
        items.clear();
        try (InputStream in = new URL(url).openStream()) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the document.
            parser.setInput(in, null);
            FeedItem item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    // Tags outside an item, such as the channel's own title, are skipped because
                    // item is null there.
                    if ("item".equals(tag)) {
                        item = new FeedItem();
                    } else if (item != null && "title".equals(tag)) {
                        item.title = parser.nextText().trim();
                    } else if (item != null && "link".equals(tag)) {
                        item.link = parser.nextText().trim();
                    } else if (item != null && "pubDate".equals(tag)) {
                        item.date = parser.nextText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName()) && item != null) {
                    items.add(item);
                    item = null;
                }
            }
        } catch (Exception e) {
            // An unreachable or unreadable feed leaves the items read so far.
        } finally {
            loading = false;
        }
    }

    public List<FeedItem> getItems() {
        return items;
    }
}
