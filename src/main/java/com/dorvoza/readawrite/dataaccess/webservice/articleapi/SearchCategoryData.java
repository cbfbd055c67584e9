/*
 * Wraps a category list; getCategoryList returns the stored reference, which may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import java.util.List;

public class SearchCategoryData {
    List<CategoryData> category_list;
    public List<CategoryData> getCategoryList() {
        return category_list;
    }

}
