/*
 * Request body for a paged tag search; category_id may be null, while result_per_page and page_no
 * set the paging.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class SearchCategoryTagRequest(
    var category_id : Int?,
    var result_per_page : Int,
    var page_no : Int
) : BaseRequest()
