/*
 * Fragment that shows the author list for the user id held by the activity's
 * PublisherInfoViewModel. onCreateView builds the binding, a new presenter with this fragment as
 * its view, and the adapter; onResume starts one load for each created view. The presenter then
 * calls back setLoading, showAuthors and showEmpty. Follow results arrive through onFollowChanged,
 * which edits the shared item list in place, and onDestroyView takes the presenter off the event
 * bus.
 */
package app.authorlist;

import kotlin.Unit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.article2.TrophyItem;
import app.binding.RefreshListBinding4;
import app.binding.adapters.ItemRecyclerAdapter;
import app.callback3.ManagerLocator;
import app.listitem.ListViewState;
import app.utils.UiHelper;
import app.utils.InsetsListenerKt;

import com.dorvoza.readawrite.ui.common.PreCachingLayoutManager;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;

import java.util.List;

import authorview.AuthorListViewRef;

public class PublisherInfoFragment extends Fragment implements AuthorListViewRef {

    private List<TrophyItem> items;
    private ItemRecyclerAdapter adapter;

    private PublisherFollowPresenter presenter;
    private PublisherInfoViewModel viewModel;

    /**
     * Root of the binding's emptyStateView; setLoading shows or hides this view.
     */
    private View rootView;

    // Last visibility requested for rootView, applied once the view exists.
    private boolean isVisible = true;

    private int userId;

    // Whether the first resume still has to load the authors.
    private boolean needsLoad = true;

    private final ListViewState loadingState = new ListViewState();

    /**
     * Applies the left, right and bottom insets as padding and sets the top to zero; it returns
     * Unit because the insets listener is a Kotlin function type.
     */
    private static Unit applyInsetPadding(View view, androidx.core.graphics.Insets insets) {
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        return Unit.INSTANCE;
    }

    /**
     * Create a new instance of this fragment.
     *
     * @return a new instance of PublisherInfoFragment
     */
    public static PublisherInfoFragment newInstance() {
        return new PublisherInfoFragment();
    }

    /**
     * This is called each time the Fragment needs to render fresh UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RefreshListBinding4 binding = DataBindingUtil.inflate(inflater, 2131558786, container, false);

        InsetsListenerKt.setInsetsListener(binding.recyclerList, true, (v, insets, padding) -> applyInsetPadding(v, insets));

        // The view model is scoped to the activity, so the user id comes from state shared with
        // the host activity.
        viewModel = new ViewModelProvider(requireActivity()).get(PublisherInfoViewModel.class);
        userId = viewModel.getUserId();

        presenter = new PublisherFollowPresenter(
                ManagerLocator.getProfileManager(),
                this,
                ManagerLocator.getMyHistoryManager().getFollowManager(),
                ManagerLocator.getUserManager());
        // Reset on each new view, so a recreated view loads again on its next resume even if an
        // earlier view had already loaded.
        needsLoad = true;

        rootView = binding.emptyStateView.getRoot();
        rootView.setClickable(false);
        // Reapplies the last requested visibility, which starts as true, so the indicator shows
        // until the load ends; a setLoading call made while no view existed is applied here.
        setLoading(isVisible);

        adapter = new ItemRecyclerAdapter(presenter);
        PreCachingLayoutManager listManager = new PreCachingLayoutManager(requireActivity(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false);
        binding.recyclerList.setLayoutManager(listManager);

        binding.recyclerList.setAdapter(adapter);

        // Pull-to-refresh is turned off; the list loads only from onResume.
        binding.swipeRefresh.setEnabled(false);
        binding.swipeRefresh.setRefreshing(false);

        // showEmpty writes its message and visibility into this state's error fields, which the
        // binding displays.
        binding.setItemModel(loadingState);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads only once per created view; needsLoad is cleared after the request is
        // started, not when it completes.
        if (needsLoad) {
            presenter.loadAuthors(userId);
            needsLoad = false;
        }
    }

    @Override
    public void setLoading(boolean show) {
        // Before onCreateView, rootView is null; the requested value is still stored in isVisible
        // and applied later.
        if (rootView != null) rootView.setVisibility(show ? View.VISIBLE : View.GONE);
        isVisible = show;
    }

    /**
     * The following showAuthors call replaces the adapter contents, so nothing is cleared here.
     */
    @Override
    public void clearList(){

    }

    @Override
    public void showEmpty() {
        this.loadingState.getErrorState().getMessage().set(UiHelper.getString3(2131953282));
        this.loadingState.getErrorState().getVisible().set(true);
    }

    @Override
    public void showAuthors(List<TrophyItem> items) {
        // Keeps the presenter's list object, which onFollowChanged searches.
        this.items = items;
        adapter.setItems(items, false);
    }

    @Override
    public void showLogin() {
        UiHelper.showLoginSheet(requireActivity(), "Follow");
    }

    @Override
    public void showToast(String header, String message) {
       this.viewModel.showToast(header);
    }

    /**
     * For each item whose author guid equals authorId, status becomes statusCode plus one when
     * followed and minus one when unfollowed, then the selection is updated; for example,
     * statusCode 10 with followStatus true sets 11.
     */
    @Override
    public void onFollowChanged(boolean followStatus, String authorId, int statusCode) {
        // Find the author and update its count and follow state
        for (TrophyItem item : items) {
            if (item.getAuthor().getGuid().equals(authorId)){
                if (followStatus) {
                    item.setStatus(statusCode + 1);
                } else {
                    item.setStatus(statusCode - 1);
                }

                item.updateSelection(followStatus);
            }
        }
    }

    @Override
    public void onDestroyView(){
        // Unregistering here stops trophy events once the view is gone; the next onCreateView
        // builds a new presenter.
        presenter.unregisterBus();
        super.onDestroyView();
    }
}
