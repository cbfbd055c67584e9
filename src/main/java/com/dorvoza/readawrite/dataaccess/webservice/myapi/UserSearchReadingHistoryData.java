/*
 * Payload of the reading-history search: one page of articles, a count, and the LoadMoreKey that
 * comes with the page.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import java.util.List;

public class UserSearchReadingHistoryData {

    List<ArticleData> article_list;
    /**
     * count has no getter, so code outside this package cannot read it.
     */
    int count;
    LoadMoreKey load_more_key;

    public List<ArticleData> getArticle_list() {
        return article_list;
    }

    public LoadMoreKey getLoad_more_key() {
        return load_more_key;
    }

    /**
     * The setter lets a caller replace the key after parsing, for example with null.
     */
    public void setLoad_more_key(LoadMoreKey load_more_key) {
        this.load_more_key = load_more_key;
    }
}
