/*
 * Maps a user's history entry for an article onto the ORMLite table myhistory. It keeps display
 * data such as name, author, cover image, last chapter and tags, plus two flags the constructor
 * starts at false. Unlike the key-by-getter records in this package, the primary key is the
 * articleGuid column itself, so the table holds at most one row per article whatever the username.
 * getId builds username + "_" + articleGuid, but that value is never stored as a column. The cover
 * type is kept as the boolean isAiCover and converted to and from ArticleCoverType through
 * ArticleCoverTypeKt.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dorvoza.readawrite.business.articles.model.ArticleCoverType;
import com.dorvoza.readawrite.business.articles.model.ArticleCoverTypeKt;

@DatabaseTable(tableName = "myhistory")
public class MyHistoryDBRecord {

    /**
     * The key is read straight from the field. Saving another record for the same article targets
     * this same row even when its username differs.
     */
    @DatabaseField(generatedId = false, id = true)
    String articleGuid;
    @DatabaseField
    String username;
    @DatabaseField
    String articleName;
    @DatabaseField
    String articleSpecies;
    @DatabaseField
    String authorName;
    /**
     * Stored as a plain long. Its unit is whatever the caller passes to the constructor or to
     * setCreateDate.
     */
    @DatabaseField
    long createDate;
    @DatabaseField
    String imageUrl;
    @DatabaseField
    int unpromotedCoverImage;
    @DatabaseField
    String articleChapterGuid;
    @DatabaseField
    String chapterName;

    /**
     * The full constructor never sets this flag, so new records start with false.
     */
    @DatabaseField
    boolean isAlreadyPopupShelf;

    @DatabaseField
    boolean isAlreadyShowTipsMangaMode;

    /**
     * Has no DatabaseField annotation, so it is never persisted. Only setId writes it, and getId
     * does not read it.
     */
    String id;

    /**
     * defaultValue sets the column default that ORMLite puts in the table definitions it
     * generates.
     */
    @DatabaseField(defaultValue = "")
    String userIdPublisher;
    @DatabaseField(defaultValue = "false")
    boolean isCollaboration;
    /**
     * All tags are held in one string. This class does not parse or check its format.
     */
    @DatabaseField
    String tagDataList;
    @DatabaseField(defaultValue = "false")
    boolean isSelling;
    @DatabaseField(defaultValue = "false")
    boolean isAiCover;

    public MyHistoryDBRecord() {
    }

    public String getArticleChapterGuid() {
        return this.articleChapterGuid;
    }

    /**
     * Rebuilds the cover type from the stored boolean on every call.
     */
    public ArticleCoverType getArticleCoverType() {
        return ArticleCoverTypeKt.toArticleCoverType(isAiCover);
    }

    public String getArticleGuid() {
        return this.articleGuid;
    }

    public String getArticleName() {
        return this.articleName;
    }

    public String getArticleSpecies() {
        return this.articleSpecies;
    }

    public String getAuthorName() {
        return this.authorName;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public long getCreateDate() {
        return this.createDate;
    }

    /**
     * For example, username "u1" and articleGuid "a5" give "u1_a5". This value is not the primary
     * key of the row.
     */
    public String getId() {
        return this.username + "_" + this.articleGuid;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public boolean getIsAiCover() {
        return this.isAiCover;
    }

    public String getTagDataList() {
        return this.tagDataList;
    }

    public int getUnpromotedCoverImage() {
        return this.unpromotedCoverImage;
    }

    public String getUserIdPublisher() {
        return userIdPublisher;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isAlreadyPopupShelf() {
        return this.isAlreadyPopupShelf;
    }

    public boolean isAlreadyShowTipsMangaMode() {
        return this.isAlreadyShowTipsMangaMode;
    }

    public boolean isCollaboration() {
        return this.isCollaboration;
    }

    public boolean isSelling() {
        return this.isSelling;
    }

    public void setAlreadyPopupShelf(boolean alreadyPopupShelf) {
        this.isAlreadyPopupShelf = alreadyPopupShelf;
    }

    public void setAlreadyShowTipsMangaMode(boolean alreadyShowTipsMangaMode) {
        this.isAlreadyShowTipsMangaMode = alreadyShowTipsMangaMode;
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

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCollaboration(boolean collaboration) {
        isCollaboration = collaboration;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSelling(boolean selling) {
        isSelling = selling;
    }

    /**
     * Writes tagDataList despite the different name; getTagDataList reads it back.
     */
    public void setTagList(String tagList) {
        this.tagDataList = tagList;
    }

    public void setUnpromotedCoverImage(int unpromotedCoverImage) {
        this.unpromotedCoverImage = unpromotedCoverImage;
    }

    public void setUserIdPublisher(String userIdPublisher) {
        this.userIdPublisher = userIdPublisher;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Builds a complete entry from explicit values. The cover type is reduced to a boolean with
     * toBooleanNotNull, and isAlreadyShowTipsMangaMode is set to false. isAlreadyPopupShelf keeps
     * its default of false.
     */
    public MyHistoryDBRecord(String username, String articleGuid, String articleName, String authorName, String articleChapterGuid, String chapterName, long createDate, String imageUrl, int unpromotedCoverImage,
                             String articleSpecies, String userIdPublisher, boolean isCollaboration, String tagDataList, boolean isSelling, ArticleCoverType articleCoverType) {
        this.username = username;
        this.articleGuid = articleGuid;
        this.articleName = articleName;
        this.authorName = authorName;
        // The chapter guid and chapter name are copied only together. A null guid leaves both null
        // even when a chapterName is given; for example, null with "Ch 3" stores no chapter name.
        if (articleChapterGuid != null) {
            this.articleChapterGuid = articleChapterGuid;
            this.chapterName = chapterName;
        }
        this.createDate = createDate;
        this.imageUrl = imageUrl;
        this.unpromotedCoverImage = unpromotedCoverImage;
        this.isAlreadyShowTipsMangaMode = false;
        this.articleSpecies = articleSpecies;
        this.userIdPublisher = userIdPublisher;
        this.isCollaboration = isCollaboration;
        this.tagDataList = tagDataList;
        this.isSelling = isSelling;
        this.isAiCover = ArticleCoverTypeKt.toBooleanNotNull(articleCoverType);
    }
}
