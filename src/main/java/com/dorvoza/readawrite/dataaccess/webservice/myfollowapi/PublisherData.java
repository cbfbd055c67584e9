/*
 * Holds one followed publisher entry: a numeric id, a name, a thumbnail path and a thumbnail
 * edition. Getters expose all four, but setters cover only the id, name and path, so the public
 * setters never change the edition.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myfollowapi;

public class PublisherData
{
    int publisher_id;
    String publisher_name;
    String publisher_thumbnail_path;
    /**
     * Boxed Integer, so it is null when absent rather than 0.
     */
    Integer publisher_thumbnail_edition;

    public int getPublisherId() {
        return publisher_id;
    }

    public String getPublisherName() {
        return publisher_name;
    }

    public String getPublisherThumbnailPath() {
        return publisher_thumbnail_path;
    }

    public Integer getPublisher_thumbnail_edition() {
        return publisher_thumbnail_edition;
    }

    public void setPublisher_id(int publisher_id)
    {
        this.publisher_id = publisher_id;
    }

    public void setPublisher_name(String publisher_name)
    {
        this.publisher_name = publisher_name;
    }

    public void setPublisher_thumbnail_path(String publisher_thumbnail_path)
    {
        this.publisher_thumbnail_path = publisher_thumbnail_path;
    }
}
