/*
 * Item subtype that adds a tag string to the common fields set by Item's constructor.
 */
package model;

import java.util.Date;

public class TagItem extends Item {

    public final String tag;

    public TagItem(int id, String name, String subtitle, String thumb, String cover, Date createdAt,
                    String tag) {
        super(id, name, subtitle, thumb, cover, createdAt);
        this.tag = tag;
    }
}
