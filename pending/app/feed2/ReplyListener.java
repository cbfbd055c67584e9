package app.feed2;

import feedmodel.FeedItem;

/**
 * Called when a feed row asks for a reply.
 */
public interface ReplyListener {
	void onReplyRequested(FeedItem item);
}
