/*
 * Holds a list of ArticleData and a separate total count; getArticleList returns the list itself,
 * null if never set.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData;

import java.util.List;

public class GetArticleListData {
    List<ArticleData> article_list;
    int total_count;

    public List<ArticleData> getArticleList() { return  article_list; }
    public int getTotalCount() { return total_count; }

}
