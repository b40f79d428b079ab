package app.login;

/**
 * One day of the time-shift date strip: label, date text and id (yyyyMMdd).
 */
public class ProgramItem {
    public final String label;
    public final String date;
    public final String id;

    public ProgramItem(String label, String date, String id) {
        this.label = label;
        this.date = date;
        this.id = id;
    }
}
