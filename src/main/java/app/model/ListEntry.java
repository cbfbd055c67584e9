/*
 * Data holder for a named, titled list entry, filled by one of two constructors and read through
 * getters; index and mode have no getter.
 */
package app.model;

import java.util.Date;

public class ListEntry {
    String name;
    int index = 0;
    int id;
    String title;
    String note = "";
    Date createdAt;
    int count = 0;
    boolean hidden = false;
    boolean enabled = false;
    private int mode = 0;
    private int flags = 0;

    /**
     * Short form: note stays empty, count, index, mode and flags stay zero, and createdAt stays
     * null.
     */
    public ListEntry(String name, int id, String title, boolean hidden, boolean enabled) {
        this.name = name;
        this.id = id;
        this.title = title;
        this.hidden = hidden;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getNote() {
        return note;
    }

    public int getFlags() {
        return flags;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Full form, taking enabled as an int where only 1 means true, so 0, 2 or -1 all give false;
     * hidden is no parameter here and stays false.
     */
    public ListEntry(String name, int index, int id, String title, String note, Date createdAt, int count, int enabled, int mode, int flags) {
        this.name = name;
        this.index = index;
        this.id = id;
        this.title = title;
        this.note = note;
        this.createdAt = createdAt;
        this.count = count;
        this.enabled = enabled == 1;
        this.mode = mode;
        this.flags = flags;
    }
}
