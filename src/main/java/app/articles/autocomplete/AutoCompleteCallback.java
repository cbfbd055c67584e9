package app.articles.autocomplete;

import app.model2.ArticleRecord;

import java.util.List;

/**
 * Receives the suggestions of a keyword auto-complete: none, a list of them, or an error.
 */
public interface AutoCompleteCallback {
    void onEmpty(String keyword);

    void onResult(String keyword, List<ArticleRecord> items, boolean isDefault);

    void onError(String keyword);
}
