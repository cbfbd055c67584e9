/*
 * Immutable record of an article the user can continue reading: article and chapter identity,
 * author, cover details, the reading date and status flags. Every field is public final and is set
 * once by the single constructor, so a changed value needs a new instance. Unlike the other
 * holders here, dates are kept as strings, and flags such as is_finish_reading and is_selling are
 * kept as ints.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

public class ContinueReadingArticleData {
    public final String article_guid;
    public final String article_short_guid;
    public final String article_name;
    public final String chapter_guid;
    public final String chapter_title;
    public final String chapter_subtitle;
    public final String author_guid;
    public final String author_name;
    /**
     * edit_date and reading_date are raw strings; this class does no date parsing or format
     * checking.
     */
    public final String edit_date;
    public final String article_thumbnail_path;

    public final int thumbnail_edition;
    public final int unpromoted_cover_image;
    public final int is_finish_reading;
    public final String reading_date;
    public final String article_species;
    public final int is_selling;

    /**
     * Assigns the parameters to the same-named fields in order. With sixteen arguments, most of
     * them Strings, swapped arguments still compile, so callers must match this exact order.
     */
    public ContinueReadingArticleData(String article_guid,
                                      String article_short_guid,
                                      String article_name,
                                      String chapter_guid,
                                      String chapter_title,
                                      String chapter_subtitle,
                                      String author_guid,
                                      String author_name,
                                      String edit_date,
                                      String article_thumbnail_path,
                                      final int thumbnail_edition,
                                      final int unpromoted_cover_image,
                                      final int is_finish_reading,
                                      final String reading_date,
                                      final String article_species,
                                      final int is_selling) {
        this.article_guid = article_guid;
        this.article_short_guid = article_short_guid;
        this.article_name = article_name;
        this.chapter_guid = chapter_guid;
        this.chapter_title = chapter_title;
        this.chapter_subtitle = chapter_subtitle;
        this.author_guid = author_guid;
        this.author_name = author_name;
        this.edit_date = edit_date;
        this.article_thumbnail_path = article_thumbnail_path;
        this.thumbnail_edition = thumbnail_edition;
        this.unpromoted_cover_image = unpromoted_cover_image;
        this.is_finish_reading = is_finish_reading;
        this.reading_date = reading_date;
        this.article_species = article_species;
        this.is_selling = is_selling;
    }
}
