/*
 * Hosts the paged feed list. It builds the adapter and presenter, wires swipe-to-refresh and
 * end-of-list scrolling to the presenter, and renders whatever item lists the presenter pushes
 * back through FeedView. The presenter is detached when the view is destroyed.
 */
package app.feed2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwipeListBinding3;
import app.model3.ListItem;
import app.utils.Host;

import com.dorvoza.readawrite.ui.webview.WebViewActivity;

import app.list2.FeedState;

import java.util.List;

public class FeedFragment extends Fragment implements FeedView {
	private SwipeListBinding3 binding;
	private FeedAdapter adapter;
	private FeedPresenter presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, 2131558696, container, false);
		this.presenter = new FeedPresenterImpl();
		this.adapter = new FeedAdapter(presenter);
		binding.container.setOnRefreshListener(this::refreshData);
		// Removing the item animator means diff updates apply without change animations.
		binding.list.setItemAnimator(null);
		binding.list.addItemDecoration(new DividerDecoration(Host.getInstance().getContext()));
		binding.list.setAdapter(adapter);
		binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// When the last visible position is the adapter's last index, the next page is
				// requested. For example, with 20 items and row 19 visible, loadMore runs; the
				// presenter ignores repeat calls while a load is in flight.
				int bottomPosition = ((LinearLayoutManager) binding.list.getLayoutManager()).findLastVisibleItemPosition();
				if (adapter.getItemCount() - 1 == bottomPosition) {
					presenter.loadMore();
				}
			}
		});

		binding.setViewModel(presenter);
		// This call comes after the adapter and view model are set, because attachView immediately
		// binds the state and starts the first fetch, whose result goes to the adapter.
		presenter.attachView(this);
		return binding.getRoot();
	}

	@Override
	public void showItems(List<ListItem> items) {
		adapter.submitItems(items);
	}

	private void refreshData() {
		presenter.refresh();
		// The swipe spinner is hidden straight away; refresh progress is shown through the
		// presenter's own state instead.
		binding.container.setRefreshing(false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the view makes late load callbacks return early instead of touching the
		// destroyed layout.
		presenter.stop();
	}

	@Override
	public void openUrl(String url, String title) {
		WebViewActivity.startWithTitle(requireContext(), url, title);
	}

	@Override
	public void bindFilter(FeedState filterState) {
		binding.setViewState(filterState);
	}
}
