/*
 * Item subtype that adds a second image URL, imageUrl2, to the thumb and cover values held by
 * Item.
 */
package model;

import java.util.Date;

public class ImageItem extends Item {

    public final String imageUrl2;

    public ImageItem(int id, String name, String subtitle, String thumb, String cover, Date createdAt,
                   String imageUrl2) {
        super(id, name, subtitle, thumb, cover, createdAt);
        this.imageUrl2 = imageUrl2;
    }
}
