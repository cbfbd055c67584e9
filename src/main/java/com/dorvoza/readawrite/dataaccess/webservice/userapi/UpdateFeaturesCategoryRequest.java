/*
 * Request object holding a token, category ids and an article_species value; the caller's array is
 * kept by reference, not copied.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UpdateFeaturesCategoryRequest extends BaseRequest {
    Integer[] category_list;
    String token;
    String article_species;

    public UpdateFeaturesCategoryRequest(String token, Integer[] category_list, String article_species) {
        this.token = token;
        this.category_list = category_list;
        this.article_species = article_species;
    }

}
