/*
 * Carries an article guid as an event payload.
 */
package app.chatnovel.event

class ArticleGuidEvent(val articleGuid: String)
