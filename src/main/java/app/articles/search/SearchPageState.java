/*
 * Holds paging and request status for one search list, tagged by a fixed type; reset returns every
 * field except type to its starting value.
 */
package app.articles.search;

import com.dorvoza.readawrite.ui.store.searchnew.FilterSearchData;

public class SearchPageState {
    public final int type;
    int pageNumber = 0;
    int totalCount = 0;
    boolean loading = false;
    public boolean hasMore = true;
    boolean failed = false;
    String keyword = null;
    FilterSearchData filter = null;

    public SearchPageState(int type) {
        this.type = type;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * Because reset sets pageNumber to 0, this is false right after reset.
     */
    public boolean isFirstPage() {
        return pageNumber == 1;
    }

    public void reset() {
        pageNumber = 0;
        totalCount = 0;
        loading = false;
        hasMore = true;
        failed = false;
        keyword = null;
        filter = null;
    }
}
