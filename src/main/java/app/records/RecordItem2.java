/*
 * Immutable value for one row of a record list, read by the adapters through getters only. Only
 * note is normalized, turning null into "" so it can be shown or tested without a null check.
 * Every other field keeps what the constructor received, null included.
 */
package app.records;

/**
 * One row of a record list (VehicleAdapter, RecordAdapter): the record's id, texts and picture name,
 * whether it opens a new day (count 1) and that day's header text.
 */
public class RecordItem2 {

    private final String id;
    private final String name;
    private final String note;
    private final String date;
    private final String type;
    private final String amount;
    private final String image;
    private final int count;
    private final String countLabel;

    public RecordItem2(String id, String name, String note, String date, String type, String amount, String image,
                       int count, String countLabel) {
        this.id = id;
        this.name = name;
        this.note = note == null ? "" : note;
        this.date = date;
        this.type = type;
        this.amount = amount;
        this.image = image;
        this.count = count;
        this.countLabel = countLabel;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public String getCountLabel() {
        return countLabel;
    }
}
