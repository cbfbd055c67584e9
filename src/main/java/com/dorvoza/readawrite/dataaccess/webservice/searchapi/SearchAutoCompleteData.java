/*
 * Holds the keyword suggestions returned for an autocomplete query, read through a single getter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.searchapi;

import java.util.List;

public class SearchAutoCompleteData {

    List<String> keyword_list;

    public List<String> getKeywordList() {
        return keyword_list;
    }
}
