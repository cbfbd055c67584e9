/*
 * Maps an article a user keeps on their shelf onto the ORMLite table myshelf, storing the
 * article's guid, name, species and type. The key column is read through getId, which joins
 * username and article_guid, so each user has at most one row per article. The Article constructor
 * copies the four values from an Article, and ORMLite uses the no-argument constructor and setters
 * for loaded rows.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.dorvoza.readawrite.business.articles.model.Article;

@DatabaseTable(tableName = "myshelf")
public class MyShelfDBRecord {

    @DatabaseField(generatedId = false, id = true, useGetSet = true)
    String id;
    @DatabaseField
    String username;
    @DatabaseField
    String article_guid;
    @DatabaseField
    String article_name;
    @DatabaseField
    String article_species;
    @DatabaseField
    String article_type;

    public MyShelfDBRecord() {
    }

    public String getArticle_guid() {
        return article_guid;
    }

    public String getArticle_name() {
        return article_name;
    }

    public String getArticle_species() {
        return article_species;
    }

    public String getArticle_type() {
        return article_type;
    }

    /**
     * For example, "u1" and "a5" give "u1_a5". setId does not change this result.
     */
    public String getId() {
        return username + "_" + article_guid;
    }

    public String getUsername() {
        return username;
    }

    public void setArticle_guid(String article_guid) {
        this.article_guid = article_guid;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public void setArticle_species(String article_species) {
        this.article_species = article_species;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * articleEntity must be non-null, or the first getter call throws NullPointerException. The id
     * field stays unset because getId derives the key.
     */
    public MyShelfDBRecord(String username, Article articleEntity) {
        this.username = username;
        this.article_guid = articleEntity.getArticleGuid();
        this.article_name = articleEntity.getArticleName();
        this.article_species = articleEntity.getArticleSpecies();
        this.article_type = articleEntity.getArticleType();
    }
}
