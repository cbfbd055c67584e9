/*
 * Base for the model items: it holds an id, name, subtitle, two URLs and a date. The constructor
 * stores thumb in imageUrl and cover in linkUrl.
 */
package model;

import java.util.Date;

public abstract class Item {
    public final Date date;
    public final int itemId;
    public final String imageUrl;
    public final String linkUrl;
    public final String name;
    public final String subtitle;

    public Item(int id, String name, String subtitle, String thumb, String cover, Date date) {
        this.itemId = id;
        this.name = name;
        this.subtitle = subtitle;
        this.imageUrl = thumb;
        this.linkUrl = cover;
        this.date = date;
    }
}
