/*
 * Groups articles under one article species value, with a count and the list of Article models,
 * all exposed read-only through getters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.business.articles.model.Article;

import java.util.List;

public class ArticleSpeciesData {
    String article_species;
    int count;
    List<Article> article_list;

    public List<Article> getArticleList() {
        return article_list;
    }

    public String getArticleSpecies() {
        return article_species;
    }

    public int getCount() {
        return count;
    }
}
