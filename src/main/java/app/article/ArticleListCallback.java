/*
 * Receives article-list results through onArticles, errors through onFailure, and an end signal
 * through onComplete.
 */
package app.article;

import com.dorvoza.readawrite.business.articles.model.Article;

import java.util.List;

public interface ArticleListCallback {

    void onComplete();

    void onArticles(List<Article> articles, int type);

    void onFailure(int type, String str, Throwable th);

}
