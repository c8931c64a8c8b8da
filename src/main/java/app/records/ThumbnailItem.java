/*
 * Immutable value for one thumbnail cell. The constructor stores its four strings unchanged, nulls
 * included, and the getters return them as stored.
 */
package app.records;

/**
 * One cell of a thumbnail list (ThumbnailAdapter): the row's id, its title and detail texts and its
 * picture name.
 */
public class ThumbnailItem {

    private final String id;
    private final String subtitle;
    private final String image;
    private final String detail;

    public ThumbnailItem(String id, String subtitle, String image, String detail) {
        this.id = id;
        this.subtitle = subtitle;
        this.image = image;
        this.detail = detail;
    }

    public String getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getDetail() {
        return detail;
    }
}
