/*
 * Calls the presenter makes on the feed screen: push items and bind feed state.
 */
package app.feed2;

import app.model3.ListItem;

import app.list2.FeedState;

import java.util.List;

public interface FeedView extends WebOpener {
	void showItems(List<ListItem> items);
	void bindFilter(FeedState filterState);
}
