/*
 * Plain data holder for one book record from the book store API: identifiers, names, prices kept
 * as strings, rating figures, cover path and edition, and description. Getters return the fields
 * as stored, except the thumbnail path. Only the description and the title can be changed after
 * creation.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi;

public class Book {
    int rating_count;
    String book_id;
    String user_id_publisher;
    String category_id;
    String book_name;
    String book_baht_price;
    String book_thumbnail_path;
    /**
     * Read through getBook_rating, whose name drops the trailing s of this field.
     */
    double book_ratings;
    String publisher;
    String title;
    String author;
    String category;
    int thumbnail_edition;
    String book_cover_price;
    String description;

    public String getAuthor() {
        return author;
    }

    public String getBook_baht_price() {
        return book_baht_price;
    }

    public String getBook_cover_price() {
        return book_cover_price;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    /**
     * Substitutes an empty string when no path was provided, so callers building a cover address
     * never get null from this getter.
     */
    public String getBook_thumbnail_path() {
        return book_thumbnail_path != null ? book_thumbnail_path : "";
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDescription() {
        return description;
    }

    public String getPublisher() {
        return publisher;
    }

    public double getBook_rating() {
        return book_ratings;
    }

    public int getRating_count() {
        return rating_count;
    }

    public int getThumbnail_edition() {
        return thumbnail_edition;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id_publisher() {
        return user_id_publisher;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
