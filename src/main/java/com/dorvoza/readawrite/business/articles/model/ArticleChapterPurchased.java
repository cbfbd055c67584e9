/*
 * Holds the details of one purchased article chapter, filled from either a local database record
 * or a web-service purchase entry, or from a chapter GUID alone. The class writes its
 * package-private fields only in the constructors and exposes them through read-only getters. The
 * two full constructors fill the same set of fields, so an object looks the same to readers
 * whichever source built it.
 */
package com.dorvoza.readawrite.business.articles.model;

import com.dorvoza.readawrite.dataaccess.localdb.MyPurchaseDBRecord;
import com.dorvoza.readawrite.dataaccess.webservice.myapi.PurchaseChapter;

import java.util.Date;

public class ArticleChapterPurchased {

    /**
     * Identifies the whole article, while articleChapterGuid identifies the one purchased chapter
     * within it.
     */
    String articleGuid;
    String articleName;
    String authorName;
    String authorGuid;
    String articleType;
    String articleTypeText;
    String articleSpecies;
    String articleSpeciesText;
    /**
     * Numeric id kept as an int, so an absent value from a source shows up as 0 rather than null.
     */
    int categoryId; // Category ID
    String categoryName; // Category Name
    int userIdPublisher;
    String publisherName;
    /**
     * The only field the GUID-only constructor sets.
     */
    String articleChapterGuid;
    /**
     * Held as text, so any comparison of it is lexical: "10" sorts before "9".
     */
    String chapterOrder;
    String chapterSubtitle;
    String chapterTitle;
    /**
     * Raw numeric status, paired with the statusText supplied by the same source; nothing here
     * checks that the two agree.
     */
    int status;
    String statusText;
    int uploadStatus;
    /**
     * Kept as an int flag exactly as each source supplies it, not turned into a boolean.
     */
    int hasDraft;
    int viewCount;
    int commentCount;
    /**
     * Unlike createDate and editDate, this date stays as the source's text and is never parsed
     * here.
     */
    String firstPublishedDate;
    Date createDate;
    Date editDate;

    /**
     * Every other field keeps its Java default: null for strings and dates, 0 for ints.
     */
    public ArticleChapterPurchased(String articleChapterGuid){
        this.articleChapterGuid = articleChapterGuid;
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

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Copies each value of the local purchase record into the matching field, with no conversion
     * or null checks.
     */
    public ArticleChapterPurchased(MyPurchaseDBRecord record){
        this.articleGuid = record.getArticleGuid();
        this.articleName = record.getArticleName();
        this.authorName = record.getAuthorName();
        this.authorGuid = record.getArticleGuid();
        this.articleType = record.getArticleType();
        this.articleTypeText = record.getArticleTypeText();
        this.articleSpecies = record.getArticleSpecies();
        this.articleSpeciesText = record.getArticleSpeciesText();
        this.categoryId = record.getCategoryId();
        this.categoryName = record.getCategoryName();
        this.userIdPublisher = record.getUserIdPublisher();
        this.publisherName = record.getPublisherName();
        // Overwrites nothing set earlier, since this constructor starts from defaults and sets
        // each field once.
        this.articleChapterGuid = record.getArticleChapterGuid();
        this.chapterOrder = record.getChapterOrder();
        this.chapterSubtitle = record.getChapterSubtitle();
        this.chapterTitle = record.getChapterTitle();
        this.status = record.getStatus();
        this.statusText = record.getStatusText();
        this.uploadStatus = record.getUploadStatus();
        this.hasDraft = record.getHasDraft();
        this.viewCount = record.getViewCount();
        this.commentCount = record.getCommentCount();
        this.firstPublishedDate = record.getFirstPublishedDate();
        this.createDate = record.getCreateDate();
        this.editDate = record.getEditDate();
    }

    /**
     * Maps the snake_case getters of the web-service PurchaseChapter onto the same fields the
     * database constructor fills.
     */
    public ArticleChapterPurchased(PurchaseChapter data) {
        this.articleGuid = data.getArticle_guid();
        this.articleName = data.getArticle_name();
        this.authorName = data.getAuthor_name();
        this.authorGuid = data.getAuthor_guid();
        this.articleType = data.getArticle_type();
        this.articleTypeText = data.getArticle_type_text();
        this.articleSpecies = data.getArticle_species();
        this.articleSpeciesText = data.getArticle_species_text();
        // Taken as returned by the getter; a boxed null here would throw on unboxing into the int
        // field.
        this.categoryId = data.getCategory_id();
        this.categoryName = data.getCategory_name();
        this.userIdPublisher = data.getUser_id_publisher();
        this.publisherName = data.getPublisher_name();
        this.articleChapterGuid = data.getArticle_chapter_guid();
        this.chapterOrder = data.getChapter_order();
        this.chapterSubtitle = data.getChapter_subtitle();
        this.chapterTitle = data.getChapter_title();
        this.status = data.getStatus();
        this.statusText = data.getStatus_text();
        this.uploadStatus = data.getUpload_status();
        this.hasDraft = data.getHas_draft();
        this.viewCount = data.getView_count();
        this.commentCount = data.getComment_count();
        this.firstPublishedDate = data.getFirst_published_date();
        // Dates arrive already as Date objects, so no format handling happens in this class.
        this.createDate = data.getCreate_date();
        this.editDate = data.getEdit_date();
    }
}
