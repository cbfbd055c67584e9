/*
 * Item subtype that adds a note string to the common fields set by Item's constructor.
 */
package model;

import java.util.Date;

public class NoteItem extends Item {

    public final String note;

    public NoteItem(int id, String name, String subtitle, String thumb, String cover, Date createdAt,
                    String note) {
        super(id, name, subtitle, thumb, cover, createdAt);
        this.note = note;
    }
}
