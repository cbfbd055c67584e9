/*
 * Article search result with the matching articles, a count and the server's date-time, each read
 * through its own getter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.searchapi;

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData;

import java.util.Date;
import java.util.List;

public class SearchArticleData {

    List<ArticleData> article_list;
    int count;
    Date server_datetime;

    public List<ArticleData> getArticleList() {
        return article_list;
    }

    public int getCount() {
        return count;
    }

    public Date getServerDatetime() {
        return server_datetime;
    }
}
