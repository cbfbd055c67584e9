package app.publisher3;

import ui.mebsellerlink.BookClickListener;

import com.dorvoza.readawrite.dataaccess.webservice.mebapi.Book;
import com.dorvoza.readawrite.dataaccess.webservice.mebapi.ListMebBookCacheData;

import app.bookstore.BookItem;

import authorsearch.AuthorListSource;
import app.callback3.MaintenanceListener;

import app.publisherview.PublisherBooksView;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the state of the paging loop: the next page to fetch, whether more pages may
 * follow, and every book received so far. Books accumulate across pages and are not cleared on
 * reset.
 */
public class PublisherBookPager implements BookClickListener {

    private int page = 1;
    private boolean morePages = true;
    private boolean loading;
    private final List<BookItem> books = new ArrayList<>();

    private AuthorListSource api;
    private int publisherId;
    private PublisherBooksView view;
    private String source;
    private boolean wideLayout;

    public PublisherBookPager(
            AuthorListSource api,
            int publisherId,
            String publisherCode,
            PublisherBooksView view,
            boolean isWideLayout) {
        this.api = api;
        this.view = view;
        source = publisherCode;
        this.publisherId = publisherId;
        wideLayout = isWideLayout;
    }

    // Loading pages

    public void loadBooks(boolean reset) {
        // A reset only rewinds the page counter. Books already in the list remain, so refetching
        // page 1 adds its items again.
        if (reset) {
            page = 1;
        }
        loading = true;
        api.fetchBooks(page, publisherId, new MaintenanceListener<ListMebBookCacheData>() {
            @Override
            public void onSuccess(ListMebBookCacheData data) {
                // page is advanced only on success, so a failed page is requested again on the
                // next loadMore.
                loading = false;
                page++;
                for (Book book : data.getBooks()) {
                    books.add(new BookItem(book.getBook_rating(), book.getRating_count(), source,
                            book.getBook_name(), book.getBook_thumbnail_path(),
                            book.getBook_baht_price(), book.getBook_id(),
                            book.getThumbnail_edition()));
                }
                // Exactly 80 results means another page may follow
                if (data.getBooks().length == 80) {
                    morePages = true;
                } else {
                    morePages = false;
                }
                // The whole accumulated list is passed every time. The adapter skips items it
                // already contains.
                view.showBooks(books);
            }


            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                loading = false;
                morePages = false;
                // Only a failure on the first page shows the error screen. Later failures stop
                // paging and pass the list again so the view drops the footer.
                if (page == 1) {
                    view.showError();
                } else {
                    view.showBooks(books);
                }
            }

            @Override
            public void onServerMaintenance(String serviceName) {
                loading = false;
                morePages = false;
                view.showMaintenance(serviceName);
            }
        });
    }

    // Getters

    public List<BookItem> getBooks() {
        return books;
    }

    public boolean hasMorePages() {
        return morePages;
    }

    // Events from adapter/view

    public void loadMore() {
        // More pages load only after one successful fetch (page > 1) and while no page is pending.
        // This keeps a footer bind from firing a second request for the same page.
        if (page > 1 && !loading) {
            loadBooks(false);
        }
    }

    @Override
    public void onBookItemClick(BookItem item) {
        view.openUrl(item.getKey());
    }
}
