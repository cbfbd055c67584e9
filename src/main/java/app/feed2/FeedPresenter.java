/*
 * Presenter contract the feed fragment drives: attaching a view, reloading, refreshing, paging,
 * and detaching.
 */
package app.feed2;

import app.binding.adapters.BasePresenter;

public interface FeedPresenter extends ReplyListener, BasePresenter {
	void attachView(FeedView view);
	void reload();
	void refresh();
	void loadMore();
	void stop();
}
