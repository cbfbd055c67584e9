/*
 * Shows a publisher's books in a grid. onCreateView reads the publisher id and code from the
 * activity-scoped PublisherInfoViewModel and builds a PublisherBookPager with this fragment as its
 * view. It also builds an adapter over that pager. onResume starts the first fetch. The pager then
 * answers through showBooks, showError, showMaintenance or openUrl. Loaded pages flow from the
 * pager through showBooks into adapter.addBooks, and the adapter asks the pager for further pages
 * when its footer binds.
 */
package app.publisher3;

import app.utils.DeviceId;
import app.utils.UiHelper;
import app.utils.InsetsListenerKt;
import app.utils.Urls;

import kotlin.Unit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.ListItemBinding11;

import java.util.List;

import app.publisherview.PublisherBooksView;

import app.bookstore.BookItem;

import app.callback3.ManagerLocator;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;

import app.model3.TapToRetryItem;

public class PublisherBooksFragment extends Fragment implements PublisherBooksView {

    private ListItemBinding11 binding;

    private PublisherBookAdapter adapter;

    private PublisherBookPager pager;

    /**
     * Remembers the last requested state so it can be applied once progressView exists.
     */
    private boolean progressVisible = false;

    /**
     * Cleared only once a first fetch has been started; every new view sets it again.
     */
    private  boolean needsLoad = true;

    private View progressView;

    private PublisherInfoViewModel viewModel;

    private int publisherId;

    private String publisherCode;

    private boolean isWideLayout;

    public static PublisherBooksFragment newInstance() {
        return new PublisherBooksFragment();
    }

    /**
     * Top padding is kept at zero, and Unit.INSTANCE is returned because the Kotlin listener
     * expects a Unit result.
     */
    private static Unit applyPadding(View view, Insets insets){
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        return Unit.INSTANCE;
    }

    // UI lifecycle

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_meb_book_cache, container, false);
        InsetsListenerKt.setInsetsListener(binding.recyclerView, true, (view, insets, initialPadding) -> applyPadding(view, insets));
        if(getActivity() != null) {
            ViewModelProvider provider = new ViewModelProvider(requireActivity());
            viewModel = provider.get(PublisherInfoViewModel.class);
        }

        publisherId = viewModel.getPublisherId();
        publisherCode = viewModel.getPublisherCode().getValue();
        isWideLayout = getResources().getBoolean(R.bool.is_tablet);
        // A new pager is made for each created view, so a recreated view starts again from page 1
        // with an empty list.
        pager = new PublisherBookPager(ManagerLocator.getProfileManager(),
                publisherId, publisherCode,
                PublisherBooksFragment.this, isWideLayout);
        needsLoad = true;
        progressView = binding.headerBinding.contentLayout;
        progressView.setClickable(false);
        // Applies any progress state set before this view existed.
        setProgressVisible(progressVisible);
        adapter = new PublisherBookAdapter(PublisherBooksFragment.this.getContext(), pager, isWideLayout);
        // Five columns on tablets, three otherwise. With no span lookup set, the footer takes one
        // ordinary cell.
        GridLayoutManager layoutManager =
                new GridLayoutManager(
                        getActivity(),
                        isWideLayout ? 5 : 3
                );
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    /**
     * The null check lets this run before onCreateView; the flag is still stored for later.
     */
    public void setProgressVisible(boolean visible) {
        if(progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        progressVisible = visible;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty pager starts a fresh fetch and clears the flag. Otherwise its list is handed to
        // the adapter again, where addBooks drops repeats. The flag then stays set, so this runs
        // on each resume.
        if (needsLoad) {
            List<BookItem> books = pager.getBooks();
            if (books.isEmpty()) {
                pager.loadBooks(true);
                needsLoad = false;
            } else {
                adapter.addBooks(pager.getBooks());
            }
        }
    }

    // Events from the pager

    @Override
    public void showError() {
        if(binding != null) {
            binding.titleText.setText(UiHelper.getString(R.string.something_went_wrong));
            binding.titleText.setVisibility(View.VISIBLE);
        }
        progressView.setVisibility(View.GONE);
        // The pager clears morePages before calling this, so the recount drops the footer cell.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBooks(List<? extends BookItem> valueSet) {
        // Calls arriving before the adapter exists, or with no list, are ignored.
        if (adapter != null && valueSet != null) {
            adapter.addBooks(valueSet);
        }
    }

    @Override
    public void showMaintenance(String message) {
        if(binding != null) {
            binding.titleText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.frameContainer.setVisibility(View.VISIBLE);
            // Progress and retry are both hidden, so the item shows only the maintenance message.
            TapToRetryItem item = new TapToRetryItem(true, message);
            item.getProgressVisible().set(false);
            item.getRetryVisible().set(false);
            binding.footerBinding.setItem(item);
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void openUrl(String url) {
        // The argument is the book key from the pager's onBookItemClick, turned into a full
        // details address.
        Uri uri = Uri.parse(Urls.bookDetailsUrl(url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Required because the activity is started from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DeviceId.getInstance().getContext().startActivity(intent);
    }
}
