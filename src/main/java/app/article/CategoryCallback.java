/*
 * Receives a list of Category objects, or a failure with a type, message and throwable.
 */
package app.article;

import com.dorvoza.readawrite.business.articles.model.Category;

import java.util.List;

public interface CategoryCallback {

    void onCategories(List<Category> categories);

    void onFailure(int type, String str, Throwable th);

}
