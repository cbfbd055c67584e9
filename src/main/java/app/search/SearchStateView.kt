package app.search

/**
 * The search state a result screen shows: the tag search it hosts (TagSearchPresenterImpl is
 * handed the screen as its SearchTagHost).
 */
interface SearchStateView : SearchTagHost
