/*
 * Wraps an Article list as an ApiResponse so ItemCache can hold it. The list reference is stored
 * as given, not copied.
 */
package app.draft.cache;

import com.dorvoza.readawrite.business.articles.model.Article;

import java.util.List;

public class ArticleList implements ApiResponse {

    private final List<Article> articles;

    public ArticleList(List<Article> articles) {
        this.articles = articles;
    }

    public List<Article> getArticles() {
        return articles;
    }
}
