/*
 * Maps one bookmarked chapter for a user onto the ORMLite table mybookmark, holding a copy of the
 * article, chapter, author, category, publisher and counter values for that chapter. The primary
 * key is not kept on its own. The id column is accessed through getters and setters, so ORMLite
 * calls getId when it writes a row, and getId builds the key from username and chapterGuid.
 * Records are built with the two-argument constructor plus setters, or by ORMLite through the
 * no-argument constructor and setters when rows are loaded.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "mybookmark")
public class MyBookmarkDBRecord {

    /**
     * With useGetSet, the value persisted here is whatever getId returns, not the field itself.
     * Because generatedId is false, the database never assigns it. As a primary key it allows at
     * most one row per user and chapter.
     */
    @DatabaseField(generatedId = false, id = true, useGetSet = true)
    String id;
    @DatabaseField
    String username;
    @DatabaseField
    String articleGuid;
    @DatabaseField
    String articleName;
    @DatabaseField
    int commentCount;
    @DatabaseField
    String articleSpecies;
    @DatabaseField
    String authorGuid;
    @DatabaseField
    String authorName;
    @DatabaseField
    String chapterGuid;
    @DatabaseField
    String chapterSubtitle;
    @DatabaseField
    String chapterTitle;
    @DatabaseField
    int categoryId;
    @DatabaseField
    String categoryName;
    @DatabaseField
    Date editDate;
    @DatabaseField
    Date firstPublishedDate;
    @DatabaseField
    Date createDate;
    @DatabaseField
    int ratingCount;
    @DatabaseField
    int ratingTotal;

    @DatabaseField
    int viewCount;
    @DatabaseField
    String thumbnailEdition;
    @DatabaseField
    String articleThumbnailPath;
    @DatabaseField
    String publisherName;
    @DatabaseField
    String userIdPublisher;

    /**
     * ORMLite needs this no-argument constructor to create an instance before it fills the columns
     * from a result row.
     */
    public MyBookmarkDBRecord() {
    }

    public String getArticleGuid() {
        return articleGuid;
    }

    public String getArticleName() {
        return articleName;
    }

    public String getArticleSpecies() {
        return articleSpecies;
    }

    public String getArticleThumbnailPath() {
        return articleThumbnailPath;
    }

    public String getAuthorGuid() {
        return authorGuid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChapterGuid() {
        return chapterGuid;
    }

    public String getChapterSubtitle() {
        return chapterSubtitle;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getEditDate() {
        return editDate;
    }

    public Date getFirstPublishedDate() {
        return firstPublishedDate;
    }

    /**
     * Derives the key on every call instead of reading the id field. For example, username "u1"
     * and chapterGuid "c9" give "u1_c9". A null part turns into the text "null" through Java
     * string concatenation, so an unset username gives "null_c9".
     */
    public String getId() {
        return username + "_" + chapterGuid;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public int getRatingTotal() {
        return ratingTotal;
    }

    public String getThumbnailEdition() {
        return thumbnailEdition;
    }

    public String getUserIdPublisher() {
        return userIdPublisher;
    }

    public String getUsername() {
        return username;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setArticleGuid(String articleGuid) {
        this.articleGuid = articleGuid;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public void setArticleSpecies(String articleSpecies) {
        this.articleSpecies = articleSpecies;
    }

    public void setArticleThumbnailPath(String articleThumbnailPath) {
        this.articleThumbnailPath = articleThumbnailPath;
    }

    public void setAuthorGuid(String authorGuid) {
        this.authorGuid = authorGuid;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Also changes the record's key, since getId reads chapterGuid.
     */
    public void setChapterGuid(String chapterGuid) {
        this.chapterGuid = chapterGuid;
    }

    public void setChapterSubtitle(String chapterSubtitle) {
        this.chapterSubtitle = chapterSubtitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setEditDate(Date editDate) {
        this.editDate = editDate;
    }

    public void setFirstPublishedDate(Date firstPublishedDate) {
        this.firstPublishedDate = firstPublishedDate;
    }

    /**
     * Writes only the id field. getId never reads it, so this call does not change the key ORMLite
     * stores; to change the key, change username or chapterGuid instead.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setRatingTotal(int ratingTotal) {
        this.ratingTotal = ratingTotal;
    }

    public void setThumbnailEdition(String thumbnailEdition) {
        this.thumbnailEdition = thumbnailEdition;
    }

    public void setUserIdPublisher(String userIdPublisher) {
        this.userIdPublisher = userIdPublisher;
    }

    /**
     * Also changes the record's key, since getId reads username.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Sets only the two parts getId needs, so the key is complete right away. Every other field
     * stays at its Java default (null, 0) until a setter fills it.
     */
    public MyBookmarkDBRecord(String username, String chapterGuid) {
        this.username = username;
        this.chapterGuid = chapterGuid;
    }
}
