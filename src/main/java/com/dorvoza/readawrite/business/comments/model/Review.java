/*
 * Read-only review record: id, message, edition, the reviewed article with its species, create and
 * edit dates, the author's image and display name, and deletion state. The constructor stores
 * every value as given, with no null checks or defaults, and the class exposes them only through
 * getters.
 */
package com.dorvoza.readawrite.business.comments.model;

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;

import java.util.Date;

public class Review {
    private final String id;
    private final String message;
    private final String edition;
    private final String articleGuid;
    private final String articleName;
    private final ArticleSpecies species;
    /**
     * Dates are kept as passed in. Nothing is copied or parsed here.
     */
    private final Date createDate;
    private final Date editDate;
    private final String userImageUrl;
    private final String displayName;
    /**
     * A real boolean, unlike the 0/1 int flag used for deletion in Comments.
     */
    private final boolean deleted;
    private final String deleteReason;
    /**
     * Stored and returned as given. This class gives the int no meaning of its own.
     */
    private final int deletePermission;

    public Review(String id, String message, String edition, String articleGuid, String articleName,
                  ArticleSpecies species, Date createDate, Date editDate, String userImageUrl, String displayName,
                  boolean deleted, String deleteReason, int deletePermission) {
        this.id = id;
        this.message = message;
        this.edition = edition;
        this.articleGuid = articleGuid;
        this.articleName = articleName;
        this.species = species;
        this.createDate = createDate;
        this.editDate = editDate;
        this.userImageUrl = userImageUrl;
        this.displayName = displayName;
        this.deleted = deleted;
        this.deleteReason =deleteReason;
        this.deletePermission = deletePermission;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getEdition() {
        return edition;
    }

    public String getArticleGuid() {
        return articleGuid;
    }

    public String getArticleName() {
        return articleName;
    }

    public ArticleSpecies getSpecies() {
        return species;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getEditDate() {
        return editDate;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getDeleteReason( ) {
        return deleteReason;
    }

    public int getDeletePermission( ) {
        return deletePermission;
    }

}
