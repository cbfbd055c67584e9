/*
 * Feeds a RecyclerView grid with book cells from its own list, plus one trailing footer cell while
 * the pager reports more pages. Books arrive through addBooks, which the fragment calls from
 * showBooks. Item count and view type are recomputed from pager.hasMorePages on every call, so the
 * footer appears or vanishes with that flag. Binding the footer's position calls pager.loadMore,
 * so scrolling to the end drives paging.
 */
package app.publisher3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShapeImageBinding2;

import app.bookstore.BookItem;

import com.dorvoza.readawrite.R;

import java.util.ArrayList;
import java.util.List;

public class PublisherBookAdapter extends RecyclerView.Adapter<PublisherBookAdapter.BookViewHolder> {

    /**
     * The footer is always the last position, and only while more pages remain; every other
     * position is a book.
     */
    private static final int VIEW_TYPE_BOOK = 1;
    private static final int VIEW_TYPE_MORE = 2;

    private final Context context;
    /**
     * Kept apart from the pager's list and only ever appended to, so positions of cells already
     * shown stay stable.
     */
    private final List<BookItem> books;
    private final PublisherBookPager pager;
    private final boolean wideLayout;

    public PublisherBookAdapter(Context context,
                                PublisherBookPager pager, boolean isWideLayout) {
        this.context = context;
        this.books = new ArrayList<>();
        this.pager = pager;
        wideLayout = isWideLayout;
    }

    /**
     * The pager passes its whole accumulated list each time, so the contains check is what stops
     * repeats: with A,B held and A,B,C passed, only C is added.
     */
    public void addBooks(List<? extends BookItem> others) {
        for (BookItem item : others) {
            // contains relies on BookItem equality.
            if (!books.contains(item)) {
                books.add(item);
            }
        }
        // Refreshed even with no new item, so a footer dropped with morePages is notified too.
        notifyDataSetChanged();
    }

    // Binding

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        ViewDataBinding binding = holder.getBinding();
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_BOOK) {
            // The cast holds because book positions are inflated from list_item_book in
            // onCreateViewHolder.
            ShapeImageBinding2 b = (ShapeImageBinding2) binding;
            // The margin params are passed on so bindBook can collapse the cell when the item is
            // null.
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) b.getRoot().getLayoutParams();
            bindBook(b, books.get(position), lp);
        } else if (viewType == VIEW_TYPE_MORE) {

        }
        // Applies the bound values now rather than on the next frame, so the cell is measured with
        // its data.
        binding.executePendingBindings();
        // Binding the footer cell asks the pager for the next page. Once hasMorePages is false
        // there is no footer and this stops.
        if (pager.hasMorePages() && position == getItemCount() - 1) {
            pager.loadMore();
        }
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding;
        if (viewType == VIEW_TYPE_MORE) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.list_item_more, viewGroup, false);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.list_item_book, viewGroup, false);
        }
        return new BookViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // With 80 books and more pages this gives 81, the footer sitting at position 80.
        return books.size() + (pager.hasMorePages() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (pager.hasMorePages() && position == getItemCount() - 1) {
            return VIEW_TYPE_MORE;
        }
        return VIEW_TYPE_BOOK;
    }

    // Utils

    private void bindBook(ShapeImageBinding2 binding, BookItem item,
                          ViewGroup.MarginLayoutParams params) {
        // A null item is collapsed to zero height with no margins or click listener instead of
        // being drawn.
        if (item != null) {
            binding.setVariable(135, item);
            // The pager is a BookClickListener, so binding it here gives the cell a route to
            // onBookItemClick.
            binding.setItem(pager);
        } else {
            binding.getRoot().setOnClickListener(null);
            params.height = 0;
            params.setMargins(0, 0, 0, 0);
        }
    }

    // ViewHolder

    public class BookViewHolder extends RecyclerView.ViewHolder {

        /**
         * Held as the base binding type so both the book and footer layouts share one holder
         * class.
         */
        private final ViewDataBinding binding;

        public BookViewHolder(ViewDataBinding myBinding) {
            super(myBinding.getRoot());
            binding = myBinding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
