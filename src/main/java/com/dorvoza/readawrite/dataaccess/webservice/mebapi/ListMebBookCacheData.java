/*
 * Response payload for a paged cached-book list: the books on this page plus a page count, a
 * per-page size and a count, all read through getters only.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi;

public class ListMebBookCacheData {
    int page_count;
    int result_per_page;
    int count;
    Book[] books;

    public Book[] getBooks() {
        return books;
    }

    public int getCount() {
        return count;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getResult_per_page() {
        return result_per_page;
    }

}
