/*
 * Data holder for one program row with a title, optional subtitle, a list of items and a position.
 * Each constructor fills a different subset of fields.
 */
package app.login;

import java.util.List;

public class ProgramEntry {
    public String subtitle;
    public String title;
    /**
     * Stays -1 for the constructors that take no index, so -1 marks an entry built without one.
     */
    public int index = -1;
    /**
     * Null unless a constructor that accepts a list was used.
     */
    public List<ProgramInfo> items;
    public boolean selected;
    public int position;

    public ProgramEntry(int index, int position) {
        this.index = index;
        this.position = position;
    }

    public ProgramEntry(String title, List<ProgramInfo> items, int position, String subtitle) {
        this.title = title;
        this.items = items;
        this.position = position;
        this.subtitle = subtitle;
    }

    public ProgramEntry(int index, String title, List<ProgramInfo> items, int position) {
        this.index = index;
        this.title = title;
        this.items = items;
        this.position = position;
    }

    public ProgramEntry(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public ProgramEntry(int index, String title, int position) {
        this.index = index;
        this.title = title;
        this.position = position;
    }
}
