/*
 * Holds a paged list of rows plus three observable flags (empty, loading, noResults) that describe
 * which screen state to show. Callers append pages with addItems, which keeps a trailing progress
 * row while more pages remain. showRetry swaps that row for the retry row, and showProgress swaps
 * it back. getItems exposes the live list, so callers see every later change.
 */
package app.list2;

import androidx.databinding.ObservableBoolean;

import java.util.ArrayList;
import java.util.List;

import app.model3.CoverSettingItem;
import app.model3.ListItem;
import app.model3.TapToRetryItem;

public class FeedState {
	public final ObservableBoolean empty = new ObservableBoolean(true);
	public final ObservableBoolean loading = new ObservableBoolean(false);
	public final ObservableBoolean noResults = new ObservableBoolean(false);

	private final List<ListItem> items = new ArrayList<>();
	private final CoverSettingItem progressItem = new CoverSettingItem();
	public final TapToRetryItem retryItem = new TapToRetryItem(true, "");

	private ListItem lastItem() {
		int size = items.size();
		return size == 0 ? null : items.get(size - 1);
	}

	public List<ListItem> getItems() {
		return items;
	}

	public boolean hasRetryItem() {
		return lastItem() instanceof TapToRetryItem;
	}

	public void addItems(List<? extends ListItem> items, boolean hasMore) {
		int x = items.size();
		// An empty first page sets noResults and leaves the list untouched. An empty later page
		// falls through, so hasMore=false can still drop the progress row.
		if (x == 0 && this.items.isEmpty()) {
			noResults.set(true);
			empty.set(false);
			loading.set(false);
			return;
		}
		noResults.set(false);

		// New rows go in front of a trailing progress row. For example, [a, b, progress] plus [c,
		// d] gives [a, b, c, d, progress].
		int i = !(lastItem() instanceof CoverSettingItem) ? this.items.size() : (this.items.size() - 1);
		this.items.addAll(i, items);
		// The instanceof check stops a second progress row from being appended when one is already
		// last.
		if (hasMore) {
			if (!(lastItem() instanceof CoverSettingItem)) {
				this.items.add(progressItem);
			}
		} else {
			ListItem last = lastItem();
			if (last instanceof CoverSettingItem) {
				this.items.remove(last);
			}
		}
		empty.set(false);
		loading.set(false);
	}

	public void showEmpty() {
		empty.set(true);
		loading.set(false);
		noResults.set(false);
	}

	/**
	 * Only acts when the retry row is last, so a call without a prior showRetry leaves the list
	 * unchanged.
	 */
	public void showProgress() {
		ListItem last = lastItem();
		if (last instanceof TapToRetryItem) {
			items.remove(last);
			items.add(progressItem);
		}
	}

	public void reset() {
		empty.set(true);
		loading.set(false);
		noResults.set(false);
		items.clear();
	}

	public void showLoading() {
		empty.set(false);
		loading.set(true);
		noResults.set(false);
	}

	public void showRetry() {
		empty.set(false);
		loading.set(false);
		ListItem last = lastItem();
		// With no rows yet, no retry row is added and only the flags change.
		if (last != null) {
			if (last instanceof CoverSettingItem) {
				items.remove(last);
			}
			items.add(retryItem);
		}
	}
}
