/*
 * Wraps one immutable Boolean saying whether the feed is enabled.
 */
package app.feed

class FeedFlag(val isEnabled: Boolean)
