/*
 * Receives a reply request for one feed item; FeedPresenterImpl opens its link.
 */
package app.feed2;

import app.list2.FeedItem;

public interface ReplyListener {
	void onReplyRequested(FeedItem item);
}
