/*
 * Drives the paged feed. The feed state holds items and status, and the paging state tracks the
 * loading position. fetchPage is the only loader call: on success it appends mapped items and
 * pushes them to the view; on failure it sets an error status. refresh, retry and loadMore return
 * early when no view is attached or a load is already running.
 */
package app.feed2;

import android.content.Context;

import app.callback3.ManagerLocator;
import app.callback3.ResultCallback;
import app.utils.Host;

import campaign.CampaignService;
import campaign.EventHistoryState;

import model.DetailItem;

import app.list2.FeedItem;
import app.list2.FeedState;

import java.util.List;

public class FeedPresenterImpl implements FeedPresenter {
	private final CampaignService loader = ManagerLocator.getCommentManager();
	private final FeedState feedState = new FeedState();
	private final EventHistoryState paging = new EventHistoryState();
	private FeedView view;

	@Override
	public void attachView(FeedView view) {
		this.view = view;
		view.bindFilter(feedState);
		fetchPage();
	}

	@Override
	public void reload() {
		feedState.clear();
		paging.reset();
		fetchPage();
	}

	private void fetchPage() {
		loader.loadEventHistory(paging, new ResultCallback<List<DetailItem>>() {
			@Override
			public void onSuccess(List<DetailItem> items) {
				// The state is updated even when the view has been detached, so loaded items are
				// kept.
				feedState.addItems(FeedMapper.mapToViewModels(items), paging.hasMore());
				if (view == null) {
					return;
				}
				view.showItems(feedState.getItems());
			}

			@Override
			public void onFailure(int statusCode, String error_msg, Throwable error) {
				if (view == null) {
					return;
				}
				// A failed first page gets a full error state; a later page gets a load-more error
				// row and the list is re-pushed.
				if(paging.isFirstPage()) {
					feedState.showError();
				} else {
					feedState.showLoadMoreError();
					view.showItems(feedState.getItems());
				}
			}
		});
	}

	@Override
	public void onReplyRequested(FeedItem item) {
		if (view == null) {
			return;
		}
		if (!item.hasLink) {
			return;
		}
		final Context context = Host.getInstance().getContext();
		// An item of type 3 gets one title string and every other type gets the other.
		final String title = item.type == 3 ? context.getString(2131951950) : context.getString(2131951940);
		this.view.openUrl(item.url, title);
	}

	@Override
	public void refresh() {
		if (view == null) {
			return;
		}
		if (paging.isLoading()) {
			return;
		}

		feedState.showRefreshing();
		view.showItems(feedState.getItems());
		// Paging is reset after the refreshing state is shown, so the next fetch starts again from
		// the first page.
		paging.reset();
		fetchPage();
	}

	@Override
	public void retry() {
		if (view == null) {
			return;
		}
		if (paging.isLoading()) {
			return;
		}
		feedState.showLoading();
		view.showItems(feedState.getItems());
		fetchPage();
	}

	@Override
	public void loadMore() {
		if (view == null) {
			return;
		}
		if (paging.isLoading()) {
			return;
		}

		// Once an error is set, loadMore stops fetching; only retry, which refetches without
		// resetting paging, or a refresh resumes it.
		if (paging.hasMore() && !feedState.hasError()) {
			fetchPage();
		}
	}

	@Override
	public void stop() {
		view = null;
	}
}
