/*
 * Shows the user's pre-order list in a swipe-to-refresh RecyclerView and serves as the
 * PreOrderView that PreOrderPresenter drives. onViewCreated builds the presenter (kept as
 * paginator), the list view model (kept as presenter) and the adapter, then starts the first load.
 * The presenter then calls showProgress, loadMore, showItems, showEmpty, showError and openDetail
 * as responses arrive. loadMore clears the list model, and the presenter calls it before it shows
 * the first page of a reload. Pull-to-refresh and the retry footer both restart loading through
 * paginator.reload.
 */
package app.preorder;

import kotlin.Unit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.SwipeListBaseBinding;
import app.callback3.ManagerLocator;
import app.model3.TapToRetryItem;
import app.preorder2.PreOrderListViewModel;
import app.preorderview.PreOrderView;
import app.utils.InsetsListenerKt;

import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.ui.profile.preorder.PreOrderAdapter;
import com.dorvoza.readawrite.ui.profile.preorder.PreOrderInfoActivity;
import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

import java.util.List;

public class PreOrderFragment extends Fragment implements PreOrderView {

    private UserManager userManager;
    private PreOrderAdapter adapter;
    private PreOrderListViewModel presenter;
    PreOrderPresenter paginator;
    private boolean initialized = false;
    private SwipeListBaseBinding binding;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Bound to the status view in onCreateView; showError writes its message here, so error text
     * shows up on screen through this item.
     */
    private final TapToRetryItem loadingItem = new TapToRetryItem(true, null);

    /**
     * Create a new instance of the fragment.
     *
     * @return Fragment with empty arguments
     */
    public static PreOrderFragment newInstance() {
        Bundle args = new Bundle();

        PreOrderFragment fragment = new PreOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadMore() {
        // presenter is set only in onViewCreated, so a call that arrives before then does nothing.
        if (presenter != null) {
            presenter.clear();
        }
    }

    @Override
    public void showEmpty() {
        // binding stays null until onCreateView runs, so this and the other view callbacks do
        // nothing before then.
        if (binding != null) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress(boolean inProgress) {
        if (binding != null) {
            binding.emptyView.setVisibility(View.GONE);
            binding.footerView.setVisibility(View.GONE);
            binding.containerView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showItems(List<PreOrderItemViewModel> items) {
        // presenter is set in onViewCreated before paginator.reload starts the first request, so
        // responses to that request find it already set.
        presenter.addItems(items);
    }

    @Override
    public void showError(boolean isTooltip, String title) {
        if (binding == null) {
            return;
        }

        // An error never replaces rows already shown; for example, a failed second page leaves the
        // first page on screen.
        if (presenter != null && presenter.getItemCount() > 0) {
            return;
        }

        if (binding.footerView == null) {
            return;
        }

        // For a footer error the progress view is hidden first, so only the retry footer stays
        // visible.
        if (isTooltip) {
            showProgress(false);
        }

        binding.footerView.setVisibility(isTooltip ? View.VISIBLE : View.GONE);

        loadingItem.getMessage().set(title);
        binding.emptyView.setVisibility(View.GONE);
        // Pull-to-refresh is turned off while the retry footer is showing and turned back on for
        // an error that hides the footer.
        binding.refreshLayout.setEnabled(!isTooltip);
    }

    @Override
    public void openDetail(PreOrderItemViewModel item) {
        Context context = getContext();
        if (context != null) {
            // The detail screen is opened with the item's payslip id; with no attached context
            // nothing happens.
            startActivity(PreOrderInfoActivity.Companion.createIntent(context, item.getPayslip_id()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate runs once, but onCreateView and onViewCreated run
        // again after a configuration change and rebuild the binding, paginator and adapter.
        setRetainInstance(true);
        userManager = ManagerLocator.getUserManager();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558778, container, false);
        // Keeps the initial padding and adds the bottom inset to it
        InsetsListenerKt.setInsetsListener(binding.listView, false, (v, insets, padding) -> {
            v.setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), insets.bottom + padding.getBottom());
            return Unit.INSTANCE;
        });
        refreshLayout = binding.refreshLayout;
        // A swipe reloads from page 1; see refresh for why the spinner is cleared at once.
        refreshLayout.setOnRefreshListener(this::refresh);
        LinearLayout retryLayout = binding.footerView;
        retryLayout.setOnClickListener(v -> retry(retryLayout, v));
        binding.statusView.contentBinding.setItem(loadingItem);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        paginator = new PreOrderPresenter(this);
        presenter = new PreOrderListViewModel();

        adapter = new PreOrderAdapter(requireActivity(), paginator, presenter, getResources().getBoolean(2131034122));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        binding.listView.setAdapter(adapter);
        binding.listView.setLayoutManager(mLayoutManager);
        // The list is given a fixed size, so adapter changes do not make the RecyclerView measure
        // itself again.
        binding.listView.setHasFixedSize(true);
        paginator.reload();
    }

    private void refresh() {
        paginator.reload();
        // Progress shows through containerView, which reload turns on via showProgress(true), so
        // the swipe spinner is stopped at once instead of waiting for the response.
        refreshLayout.setRefreshing(false);
    }

    private void retry(LinearLayout retryLayout, View v) {
        // The footer is hidden and progress shown before reloading; if reload throws right away,
        // both are swapped back so the user can retry again.
        try {
            retryLayout.setVisibility(View.GONE);
            binding.containerView.setVisibility(View.VISIBLE);
            paginator.reload();
        } catch (Exception ex) {
            binding.containerView.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }
}
