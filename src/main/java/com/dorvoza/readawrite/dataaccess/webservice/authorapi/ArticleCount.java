/*
 * Pairs an article species with its article count, as read-only values.
 */
package com.dorvoza.readawrite.dataaccess.webservice.authorapi;

public class ArticleCount {
    String article_species;
    int article_count;

    public int getArticle_count() {
        return article_count;
    }

    public String getArticle_species() {
        return article_species;
    }
}
