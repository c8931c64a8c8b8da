/*
 * Holds one feed entry's title, link and date, which FeedReader fills directly; each stays "" when
 * its tag is absent.
 */
package app.feed;

/**
 * One item of the home screen's news feed.
 */
public class FeedItem {

    String title = "";
    String link = "";
    String date = "";

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDate() {
        return date;
    }
}
