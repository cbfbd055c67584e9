/*
 * Opens a URL with a title; FeedFragment starts a web view screen.
 */
package app.feed2;

public interface WebOpener {
	void openUrl(String url, String title);
}
