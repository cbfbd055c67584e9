/*
 * Maps one purchased chapter of a user onto the ORMLite table galdevel. It holds a copy of the
 * chapter's article, category, publisher, status, counter and date values as received in a
 * PurchaseChapter. The PurchaseChapter constructor copies those values one by one, and ORMLite
 * uses the no-argument constructor and setters when reading rows back. The key column is read
 * through getId, which calls the static generateId. Code that holds only a username and a chapter
 * guid can therefore compute the same key a stored record has.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PurchaseChapter;

import java.util.Date;

@DatabaseTable(tableName = "galdevel")
public class MyPurchaseDBRecord {

    /**
     * With useGetSet the stored key is whatever getId returns, that is username + "_" +
     * articleChapterGuid, so each user has at most one row per chapter. Because generatedId is
     * false, the database never assigns it.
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
    String articleType;
    @DatabaseField
    String articleTypeText;
    @DatabaseField
    String articleSpecies;
    @DatabaseField
    String articleSpeciesText;
    @DatabaseField
    int categoryId;
    @DatabaseField
    String categoryName;
    /**
     * Kept as an int here, while the bookmark and history records keep userIdPublisher as a
     * String.
     */
    @DatabaseField
    int userIdPublisher;
    @DatabaseField
    String articleChapterGuid;
    @DatabaseField
    String chapterOrder;
    @DatabaseField
    String chapterTitle;
    @DatabaseField
    String chapterSubtitle;
    /**
     * statusText is stored next to this code as a separate copied value and is not derived from it
     * here.
     */
    @DatabaseField
    int status;
    @DatabaseField
    String statusText;
    @DatabaseField
    int uploadStatus;
    @DatabaseField
    int viewCount;
    @DatabaseField
    Date editDate;
    @DatabaseField
    Date createDate;
    @DatabaseField
    String authorName;
    @DatabaseField
    String authorGuid;
    @DatabaseField
    String publisherName;
    /**
     * Held as a String, unlike editDate and createDate, which are Date columns. The constructor
     * copies it as the text it receives.
     */
    @DatabaseField
    String firstPublishedDate;
    @DatabaseField
    int commentCount;
    /**
     * An int copied as is from the chapter. Nothing here turns it into a boolean.
     */
    @DatabaseField
    int hasDraft;

    public MyPurchaseDBRecord() {
    }

    /**
     * Static so a key can be built without creating a record. For example, "u1" and "c9" give
     * "u1_c9", and a null argument becomes the text "null".
     */
    public static String generateId(String username, String articleChapterGuid) {
        return username + "_" + articleChapterGuid;
    }

    public String getArticleChapterGuid() {
        return articleChapterGuid;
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

    public String getArticleSpeciesText() {
        return articleSpeciesText;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getArticleTypeText() {
        return articleTypeText;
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

    public String getChapterOrder() {
        return chapterOrder;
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

    public String getFirstPublishedDate() {
        return firstPublishedDate;
    }

    public int getHasDraft() {
        return hasDraft;
    }

    /**
     * Returns the same string generateId gives for this record's username and articleChapterGuid,
     * so it changes whenever either setter changes them.
     */
    public String getId() {
        return generateId(username, articleChapterGuid);
    }

    public String getPublisherName() {
        return publisherName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public int getUserIdPublisher() {
        return userIdPublisher;
    }

    public String getUsername() {
        return username;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setArticleChapterGuid(String articleChapterGuid) {
        this.articleChapterGuid = articleChapterGuid;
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

    public void setArticleSpeciesText(String articleSpeciesText) {
        this.articleSpeciesText = articleSpeciesText;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setArticleTypeText(String articleTypeText) {
        this.articleTypeText = articleTypeText;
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

    public void setChapterOrder(String chapterOrder) {
        this.chapterOrder = chapterOrder;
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

    public void setFirstPublishedDate(String firstPublishedDate) {
        this.firstPublishedDate = firstPublishedDate;
    }

    public void setHasDraft(int hasDraft) {
        this.hasDraft = hasDraft;
    }

    /**
     * Writes only the id field. getId does not read it, so the persisted key stays the same.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUserIdPublisher(int userIdPublisher) {
        this.userIdPublisher = userIdPublisher;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Copies the chapter field by field. chapter must be non-null, or the first getter call throws
     * NullPointerException. The id field stays unset because the key is derived. A column added to
     * this class needs a matching line here, or records built from a chapter keep the Java default
     * for it.
     */
    public MyPurchaseDBRecord(String username, PurchaseChapter chapter) {
        this.username = username;
        this.articleGuid = chapter.getArticle_guid();
        this.articleName = chapter.getArticle_name();
        this.authorName = chapter.getAuthor_name();
        this.authorGuid = chapter.getAuthor_guid();
        this.articleType = chapter.getArticle_type();
        this.articleTypeText = chapter.getArticle_type_text();
        this.articleSpecies = chapter.getArticle_species();
        this.articleSpeciesText = chapter.getArticle_species_text();
        this.categoryId = chapter.getCategory_id();
        this.categoryName = chapter.getCategory_name();
        this.userIdPublisher = chapter.getUser_id_publisher();
        this.publisherName = chapter.getPublisher_name();
        this.articleChapterGuid = chapter.getArticle_chapter_guid();
        this.chapterOrder = chapter.getChapter_order();
        this.chapterSubtitle = chapter.getChapter_subtitle();
        this.chapterTitle = chapter.getChapter_title();
        this.status = chapter.getStatus();
        this.statusText = chapter.getStatus_text();
        this.uploadStatus = chapter.getUpload_status();
        this.hasDraft = chapter.getHas_draft();
        this.viewCount = chapter.getView_count();
        this.commentCount = chapter.getComment_count();
        this.firstPublishedDate = chapter.getFirst_published_date();
        this.createDate = chapter.getCreate_date();
        this.editDate = chapter.getEdit_date();
    }
}
