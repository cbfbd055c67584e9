package app.messages;

/** Which page of a list was loaded last, whether one is loading, and whether more are left. */
public class PagingState {
    private int loadedPages = 0;
    private boolean loading = false;
    private boolean more = true;

    public boolean isFirstLoad() {
        return loadedPages == 0;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return more;
    }

    public int getNextPage() {
        return loadedPages + 1;
    }

    public void reset() {
        loadedPages = 0;
        loading = false;
        more = true;
    }

    public void onLoadStarted() {
        loading = true;
    }

    public void onPageLoaded(int page, boolean hasMore) {
        loading = false;
        loadedPages = Math.max(loadedPages, page);
        more = hasMore;
    }

    public void onLoadFailed() {
        loading = false;
    }
}
